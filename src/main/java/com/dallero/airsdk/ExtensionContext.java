/*
 * Exposes a Dallero ad SDK instance to ActionScript and turns its callbacks into asynchronous
 * status events. getFunctions registers seven named function objects that ActionScript calls by
 * name. init must run first, because every other instance method except getFunctions and dispose
 * dereferences the shared dallero field. Load, show and verify results come back later through
 * listeners. Each listener sends an event whose code names the callback and whose level is either
 * a single value or two values joined by a fixed separator string.
 */
package com.dallero.airsdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dallero.airsdk.functions.Init;
import com.dallero.airsdk.functions.IsInitializeDone;
import com.dallero.airsdk.functions.LoadAd;
import com.dallero.airsdk.functions.SetTestEnable;
import com.dallero.airsdk.functions.SetToken;
import com.dallero.airsdk.functions.ShowAd;
import com.dallero.airsdk.functions.VerifyToken;
import com.dallero.sdk.ADView.ADUtils.ADResultListener;
import com.dallero.sdk.ADView.ADUtils.AdLoadListener;
import com.dallero.sdk.ADView.ADUtils.VerifyTokenListener;
import com.dallero.sdk.ADView.Dallero;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges ActionScript calls to one Dallero instance and sends its callbacks back as status
 * events.
 */
public class ExtensionContext extends FREContext {

    /**
     * Null until init runs, so calling isInitializeDone, setTestEnable, setToken, loadAd, showAd
     * or verifyToken before init throws NullPointerException; a second init replaces the instance.
     */
    private Dallero dallero;

    public ExtensionContext() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map is built on each call; its keys are the exact names ActionScript must use, so
        // renaming a key breaks calls from the script side.
        Map<String, FREFunction> functionsList = new HashMap<>();
        functionsList.put("init", new Init());
        functionsList.put("loadAd", new LoadAd());
        functionsList.put("setTestEnable", new SetTestEnable());
        functionsList.put("setToken", new SetToken());
        functionsList.put("showAd", new ShowAd());
        functionsList.put("verifyToken", new VerifyToken());
        functionsList.put("isInitializeDone", new IsInitializeDone());
        return functionsList;
    }


    /**
     * Nothing is released here; the dallero instance stays referenced until this context itself is
     * dropped.
     */
    @Override
    public void dispose() {
    }

    public void init() {
        Extension.log("init function called");
        // The SDK is created against the activity hosting the AIR runtime.
        dallero = Dallero.newInstance(getActivity());
    }

    public boolean isInitializeDone() {
        // Returns the SDK's own flag directly, with no event involved, so the caller can poll it.
        return dallero.isInitializeDone();
    }

    public void setTestEnable(boolean testEnable) {
        Extension.log("setTestEnable function called");
        dallero.setTestEnable(testEnable);
    }

    public void setToken(String token) {
        Extension.log("setToken function called");
        dallero.setToken(token);
    }

    public void loadAd(String adUnitCode) {
        Extension.log("loadAd function called");
        // The listener may run after loadAd returns; dispatchStatusEventAsync queues the event
        // rather than calling ActionScript directly. For unit "u1" and token "t1" the ready level
        // is "u1___TAPLIGHANE_SEP____t1".
        dallero.loadAd(adUnitCode, new AdLoadListener() {
            @Override
            public void onAdReady(String unitCode, String token) {
                dispatchStatusEventAsync("onAdReady", unitCode + "___TAPLIGHANE_SEP____" + token);
            }

            @Override
            public void onLoadError(String unitCode, LoadErrorStatus loadErrorStatus) {
                // Each load error is sent as its constant's name after the unit code, for example
                // "u1___TAPLIGHANE_SEP____noAdReady"; a status not matched by one of the seven
                // branches sends no event.
                if (loadErrorStatus.equals(LoadErrorStatus.noInternetAccess)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "noInternetAccess");
                } else if (loadErrorStatus.equals(LoadErrorStatus.badTokenUsed)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "badTokenUsed");
                } else if (loadErrorStatus.equals(LoadErrorStatus.noAdReady)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "noAdReady");
                } else if (loadErrorStatus.equals(LoadErrorStatus.adUnitDisabled)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "adUnitDisabled");
                } else if (loadErrorStatus.equals(LoadErrorStatus.adUnitNotFound)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "adUnitNotFound");
                } else if (loadErrorStatus.equals(LoadErrorStatus.adUnitNotReady)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "adUnitNotReady");
                } else if (loadErrorStatus.equals(LoadErrorStatus.internalError)) {
                    dispatchStatusEventAsync("onLoadError", unitCode + "___TAPLIGHANE_SEP____" + "internalError");
                }
            }
        });
    }

    public void showAd(String adUnitCode) {
        Extension.log("showAd function called");
        dallero.showAd(adUnitCode, new ADResultListener() {
            @Override
            public void onAdResult(ADResult adResult, String token) {
                // Unlike the load callback, the token comes first in the level, for example
                // "t1___TAPLIGHANE_SEP____adClicked", so the script side must split these two
                // events differently. A result outside the ten cases sends no event.
                switch (adResult) {
                    case noInternetAccess:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "noInternetAccess");
                        break;
                    case badTokenUsed:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "badTokenUsed");
                        break;
                    case noAdReady:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "noAdReady");
                        break;
                    case internalError:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "internalError");
                        break;
                    case adAvailable:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "adAvailable");
                        break;
                    case adViewCompletely:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "adViewCompletely");
                        break;
                    case adClicked:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "adClicked");
                        break;
                    case adImageClosed:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "adImageClosed");
                        break;
                    case adVideoClosedAfterFulView:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "adVideoClosedAfterFulView");
                        break;
                    case adVideoClosedOnView:
                        dispatchStatusEventAsync("onAdResult", token + "___TAPLIGHANE_SEP____" + "adVideoClosedOnView");
                        break;

                }

            }

            @Override
            public void onRewardReady(String reward) {
                // The reward string is sent as the level unchanged, under its own event code, so
                // it never contains the separator added here.
                dispatchStatusEventAsync("onRewardReady", reward);
            }
        });
    }

    public void verifyToken(String token) {
        // Unlike the other calls this one writes no log line; the outcome arrives only through the
        // listener below.
        dallero.verifyToken(token, new VerifyTokenListener() {
            @Override
            public void onTokenVerified(TokenResult tokenResult) {
                // The level is just the result name, with no separator; calling equals on the
                // constant means a null result matches no branch and sends no event, as does any
                // result beyond these five.
                if (TokenResult.SUCCESS.equals(tokenResult))
                    dispatchStatusEventAsync("onTokenVerified", "SUCCESS");
                else if (TokenResult.TOKEN_EXPIRED.equals(tokenResult))
                    dispatchStatusEventAsync("onTokenVerified", "TOKEN_EXPIRED");
                else if (TokenResult.NOT_USED.equals(tokenResult))
                    dispatchStatusEventAsync("onTokenVerified", "NOT_USED");
                else if (TokenResult.TOKEN_NOT_FOUND.equals(tokenResult))
                    dispatchStatusEventAsync("onTokenVerified", "TOKEN_NOT_FOUND");
                else if (TokenResult.INTERNAL_ERROR.equals(tokenResult))
                    dispatchStatusEventAsync("onTokenVerified", "INTERNAL_ERROR");
            }
        });
    }
}
