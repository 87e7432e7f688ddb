/*
 * Handles an ActionScript call by casting the context to ExtensionContext and running its init,
 * then returns null because the call has no value.
 */
package com.dallero.airsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dallero.airsdk.ExtensionContext;

public class Init implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        ((ExtensionContext) context).init();
        return null;
    }
}
