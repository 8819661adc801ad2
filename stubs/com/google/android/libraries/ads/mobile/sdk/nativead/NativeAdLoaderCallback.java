// Stand-in for the Google Mobile Ads next-gen SDK's native load callback (see MobileAds.java).
// Both methods default to doing nothing; the stand-in only ever calls onNativeAdLoaded.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface NativeAdLoaderCallback {
    default void onNativeAdLoaded(NativeAd nativeAd) {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
