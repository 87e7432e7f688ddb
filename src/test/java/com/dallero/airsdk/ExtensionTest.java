/*
 * Drives the extension by calling its functions by name on a fresh context for each test, then
 * checks the status events they dispatch, in order. The @Before method builds the context and
 * calls init, so every test starts from an initialized context. events() drains the recorded
 * events, so each assertion sees only what happened since the last drain. load() is the shared
 * setup step: it sets the app token and test mode, loads one unit and returns the ad token that
 * the showAd and verifyToken tests follow.
 */
package com.dallero.airsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    /**
     * The separator that events place between a unit code or ad token and the status in the level
     * string.
     */
    private static final String SEP = "___TAPLIGHANE_SEP____";

    private FREContext context;

    @Before
    public void createContext() throws Exception {
        // Set first, because FREContext.getActivity returns this static field.
        FREContext.hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension extension = new Extension();
        extension.initialize();
        context = extension.createContext("");
        call("init");
    }

    /**
     * Booleans become boolean FREObjects and everything else is cast to String, so an argument of
     * any other type fails here with ClassCastException.
     */
    private FREObject call(String name, Object... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++)
            objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i])
                    : FREObject.newObject((String) args[i]);
        // A name missing from the function map gives null and a NullPointerException here.
        return context.getFunctions().get(name).call(context, objects);
    }

    /** Returns the events dispatched so far as "code level" and clears them. */
    private String[] events() {
        String[] events = context.statusEvents.stream().map(e -> e[0] + " " + e[1]).toArray(String[]::new);
        context.statusEvents.clear();
        return events;
    }

    /** Sets the token and test mode and loads the unit, returning the ad token it brings. */
    private String load(String unit) throws Exception {
        call("setToken", "appToken");
        call("setTestEnable", true);
        call("loadAd", unit);
        String[] events = events();
        // Exactly one event is expected: onAdReady, whose level is the unit code, then the
        // separator, then the ad token, which the substring cuts out.
        assertEquals(1, events.length);
        assertTrue(events[0], events[0].startsWith("onAdReady " + unit + SEP));
        return events[0].substring(("onAdReady " + unit + SEP).length());
    }

    @Test
    public void contextComesWithItsSevenFunctions() {
        assertEquals(Set.of("init", "loadAd", "setTestEnable", "setToken", "showAd", "verifyToken",
                "isInitializeDone"), context.getFunctions().keySet());
    }

    @Test
    public void wrongTypedArgumentIsCaughtWithoutEvent() throws Exception {
        call("setToken", "appToken");
        call("setTestEnable", true);
        // A boolean unit code and a string test flag each fail the type check inside their
        // function, so both return null and no event is dispatched, even though the token and test
        // mode are set.
        assertNull(call("loadAd", true));
        assertNull(call("setTestEnable", "yes"));
        assertEquals(0, events().length);
    }

    @Test
    public void initializeIsDoneOnceTokenIsSet() throws Exception {
        // False after init alone, and true once the app token has been set.
        assertEquals(false, call("isInitializeDone").getAsBool());
        call("setToken", "appToken");
        assertEquals(true, call("isInitializeDone").getAsBool());
    }

    @Test
    public void loadAdReportsReadyOrWhyNot() throws Exception {
        // Expected failures, in order: badTokenUsed before any token, noAdReady with the token set
        // but test mode off, then adUnitNotFound for an empty unit code, whose level starts right
        // at the separator.
        call("loadAd", "unitA");
        call("setToken", "appToken");
        call("loadAd", "unitA");
        call("setTestEnable", true);
        call("loadAd", "");
        assertArrayEquals(new String[] {"onLoadError unitA" + SEP + "badTokenUsed",
                "onLoadError unitA" + SEP + "noAdReady", "onLoadError " + SEP + "adUnitNotFound"}, events());
        assertTrue(load("unitA").length() > 0);
    }

    @Test
    public void showAdPlaysTheLoadedAdOnce() throws Exception {
        String token = load("unitA");
        call("showAd", "unitA");
        // The second show of the same unit finds nothing loaded, so its onAdResult carries an
        // empty token and reads separator plus noAdReady. The first show gives adAvailable, then
        // adViewCompletely, then onRewardReady with the token alone.
        call("showAd", "unitA");
        assertArrayEquals(new String[] {"onAdResult " + token + SEP + "adAvailable",
                "onAdResult " + token + SEP + "adViewCompletely", "onRewardReady " + token,
                "onAdResult " + SEP + "noAdReady"}, events());
    }

    @Test
    public void verifyTokenFollowsTheAd() throws Exception {
        String token = load("unitA");
        call("verifyToken", token);
        // Verifying before the ad is shown gives NOT_USED.
        assertArrayEquals(new String[] {"onTokenVerified NOT_USED"}, events());
        call("showAd", "unitA");
        events();
        // After the show, the first verify gives SUCCESS, a repeat gives TOKEN_EXPIRED, and an
        // unknown token gives TOKEN_NOT_FOUND.
        call("verifyToken", token);
        call("verifyToken", token);
        call("verifyToken", "unknown");
        assertArrayEquals(new String[] {"onTokenVerified SUCCESS",
                "onTokenVerified TOKEN_EXPIRED", "onTokenVerified TOKEN_NOT_FOUND"}, events());
    }

    @Test
    public void unitsKeepTheirOwnTokens() throws Exception {
        String tokenA = load("unitA");
        String tokenB = load("unitB");
        // Loading unitB leaves unitA's ad in place, and each unit gets its own token.
        assertNotEquals(tokenA, tokenB);
        call("showAd", "unitA");
        call("showAd", "unitB");
        String[] events = events();
        // Each successful show dispatches three events, so index 2 holds unitA's onRewardReady and
        // index 5 holds unitB's, each with its own unit's token.
        assertEquals("onRewardReady " + tokenA, events[2]);
        assertEquals("onRewardReady " + tokenB, events[5]);
    }
}
