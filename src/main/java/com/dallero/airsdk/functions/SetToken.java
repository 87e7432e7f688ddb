/*
 * Passes the first argument, read as a string, to the context's setToken as the app token, then
 * returns null to ActionScript.
 */
package com.dallero.airsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dallero.airsdk.Extension;
import com.dallero.airsdk.ExtensionContext;

public class SetToken implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            ((ExtensionContext) context).setToken(args[0].getAsString());
        } catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
            // A non-string argument is logged and setToken is skipped, so any token set earlier
            // stays in place and isInitializeDone does not change.
            Extension.log("setToken: " + e);
        }
        return null;
    }
}
