// Stand-in for the Google Mobile Ads next-gen SDK's interstitial ad preloader (see MobileAds.java): once
// started for an ad unit it holds one blank InterstitialAd; pollAd hands it out (null when none is held).
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.internal.BlankPreloader;

public final class InterstitialAdPreloader {
    private static final BlankPreloader<InterstitialAd> PRELOADER = new BlankPreloader<>(InterstitialAd::new);

    private InterstitialAdPreloader() {
    }

    public static boolean start(String adUnitId, PreloadConfiguration configuration) {
        return PRELOADER.start(adUnitId);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRELOADER.isAdAvailable(adUnitId);
    }

    public static InterstitialAd pollAd(String adUnitId) {
        return PRELOADER.pollAd(adUnitId);
    }
}
