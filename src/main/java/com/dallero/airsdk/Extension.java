package com.dallero.airsdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class the AIR runtime loads; it makes the context that ActionScript calls go through.
 */
public class Extension implements FREExtension {

    private static final String TAG = "DalleroExtension";

    public static void log(String message) {
        if (BuildConfig.DEBUG)
            Log.d(TAG, message);
    }

    @Override
    public void initialize() {
        log("extension initialized");
    }

    @Override
    public FREContext createContext(String contextType) {
        return new ExtensionContext();
    }

    @Override
    public void dispose() {
        log("extension disposed");
    }
}
