// Stand-in for the ad SDK: no network and no live ads; it serves test ads from memory and
// calls each listener at once, on the caller's thread.
package com.dallero.sdk.ADView;

import android.app.Activity;

import com.dallero.sdk.ADView.ADUtils.ADResultListener;
import com.dallero.sdk.ADView.ADUtils.ADResultListener.ADResult;
import com.dallero.sdk.ADView.ADUtils.AdLoadListener;
import com.dallero.sdk.ADView.ADUtils.AdLoadListener.LoadErrorStatus;
import com.dallero.sdk.ADView.ADUtils.VerifyTokenListener;
import com.dallero.sdk.ADView.ADUtils.VerifyTokenListener.TokenResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Dallero {

    private final Activity activity;
    private String token;
    private boolean testEnable;
    /** The token of the ad loaded for each unit and not shown yet. */
    private final Map<String, String> loadedAds = new HashMap<>();
    /** What verifying each ad token answers next. */
    private final Map<String, TokenResult> adTokens = new HashMap<>();

    private Dallero(Activity activity) {
        this.activity = activity;
    }

    public static Dallero newInstance(Activity activity) {
        return new Dallero(activity);
    }

    public boolean isInitializeDone() {
        return token != null && !token.isEmpty();
    }

    public void setTestEnable(boolean testEnable) {
        this.testEnable = testEnable;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void loadAd(String unitCode, AdLoadListener listener) {
        if (!isInitializeDone()) {
            listener.onLoadError(unitCode, LoadErrorStatus.badTokenUsed);
        } else if (unitCode.isEmpty()) {
            listener.onLoadError(unitCode, LoadErrorStatus.adUnitNotFound);
        } else if (!testEnable) {
            listener.onLoadError(unitCode, LoadErrorStatus.noAdReady);
        } else {
            String adToken = UUID.randomUUID().toString();
            loadedAds.put(unitCode, adToken);
            adTokens.put(adToken, TokenResult.NOT_USED);
            listener.onAdReady(unitCode, adToken);
        }
    }

    public void showAd(String unitCode, ADResultListener listener) {
        String adToken = loadedAds.remove(unitCode);
        if (adToken == null) {
            listener.onAdResult(ADResult.noAdReady, "");
            return;
        }
        adTokens.put(adToken, TokenResult.SUCCESS);
        listener.onAdResult(ADResult.adAvailable, adToken);
        listener.onAdResult(ADResult.adViewCompletely, adToken);
        listener.onRewardReady(adToken);
    }

    public void verifyToken(String adToken, VerifyTokenListener listener) {
        TokenResult result = adTokens.getOrDefault(adToken, TokenResult.TOKEN_NOT_FOUND);
        if (result == TokenResult.SUCCESS)
            adTokens.put(adToken, TokenResult.TOKEN_EXPIRED);
        listener.onTokenVerified(result);
    }
}
