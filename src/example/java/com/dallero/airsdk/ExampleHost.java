package com.dallero.airsdk;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the AIR runtime's part: loads the extension and calls each of its functions by name, as
 * ActionScript would, printing each status event and returned value. The ad unit and app token
 * come from the system properties "unit" and "token".
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    private FREContext context;
    private String adToken = "";

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        FREContext.hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension extension = new Extension();
        extension.initialize();
        context = extension.createContext("");
        String unit = System.getProperty("unit", "unitA");
        call("init");
        call("isInitializeDone");
        call("setToken", FREObject.newObject(System.getProperty("token", "appToken")));
        call("setTestEnable", FREObject.newObject(true));
        call("loadAd", FREObject.newObject(unit));
        call("showAd", FREObject.newObject(unit));
        call("verifyToken", FREObject.newObject(adToken));
        call("isInitializeDone");
        context.dispose();
        extension.dispose();
    }

    private void call(String name, FREObject... args) throws Exception {
        FREObject result = context.getFunctions().get(name).call(context, args);
        System.out.println(name + " returned " + (result == null ? "null" : result.getAsBool()));
        for (String[] event : context.statusEvents) {
            System.out.println(event[0] + " " + event[1]);
            if (event[0].equals("onAdReady"))
                adToken = event[1].split("___TAPLIGHANE_SEP____")[1];
        }
        context.statusEvents.clear();
    }
}
