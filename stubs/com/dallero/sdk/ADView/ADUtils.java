// Stand-in for the ad SDK's listener types, as the extension calls them.
package com.dallero.sdk.ADView;

public class ADUtils {

    public interface AdLoadListener {
        enum LoadErrorStatus {
            noInternetAccess, badTokenUsed, noAdReady, adUnitDisabled, adUnitNotFound, adUnitNotReady, internalError
        }

        void onAdReady(String unitCode, String token);

        void onLoadError(String unitCode, LoadErrorStatus status);
    }

    public interface ADResultListener {
        enum ADResult {
            noInternetAccess, badTokenUsed, noAdReady, internalError, adAvailable, adViewCompletely, adClicked,
            adImageClosed, adVideoClosedAfterFulView, adVideoClosedOnView
        }

        void onAdResult(ADResult result, String token);

        void onRewardReady(String reward);
    }

    public interface VerifyTokenListener {
        enum TokenResult {
            SUCCESS, TOKEN_EXPIRED, NOT_USED, TOKEN_NOT_FOUND, INTERNAL_ERROR
        }

        void onTokenVerified(TokenResult result);
    }
}
