// Stand-in for the AIR runtime's Java API: the host sets the activity and reads the status
// events that the runtime would hand on to ActionScript.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

    /** The activity the host runs in, handed over before any context is made. */
    public static Activity hostActivity;

    /** Each status event as {code, level}, in the order they were dispatched. */
    public final List<String[]> statusEvents = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return hostActivity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        statusEvents.add(new String[] {code, level});
    }
}
