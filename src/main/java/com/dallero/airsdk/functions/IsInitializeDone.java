/*
 * Answers whether the ExtensionContext reports initialization as done, wrapping that boolean in an
 * FREObject for ActionScript.
 */
package com.dallero.airsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dallero.airsdk.Extension;
import com.dallero.airsdk.ExtensionContext;

public class IsInitializeDone implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            return FREObject.newObject(((ExtensionContext) context).isInitializeDone());
        } catch (FREWrongThreadException e) {
            // If the boolean cannot be wrapped on this thread, the error is only logged, and
            // ActionScript gets null rather than false.
            Extension.log("isInitializeDone: " + e);
            return null;
        }
    }
}
