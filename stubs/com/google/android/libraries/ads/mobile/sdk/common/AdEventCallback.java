// Stand-in for the Google Mobile Ads next-gen SDK's base ad event callback (see MobileAds.java).
// Every method defaults to doing nothing, so implementers override only what they need.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdEventCallback {
    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdPaid(AdValue value) {
    }
}
