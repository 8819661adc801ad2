// Stand-in for the Google Mobile Ads next-gen SDK's full-screen ad event callback (see
// MobileAds.java); the interstitial, app-open and rewarded callbacks extend it. All methods default
// to doing nothing.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentEventCallback extends AdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    }
}
