// Stand-in for the Google Mobile Ads next-gen SDK's load callback (see MobileAds.java). Both
// methods default to doing nothing; the stand-in only ever calls onAdLoaded.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
