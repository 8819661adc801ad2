// Stand-in for the Google Mobile Ads next-gen SDK's app-open ad preloader (see MobileAds.java): once
// started for an ad unit it holds one blank AppOpenAd; pollAd hands it out (null when none is held).
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.internal.BlankPreloader;

public final class AppOpenAdPreloader {
    private static final BlankPreloader<AppOpenAd> PRELOADER = new BlankPreloader<>(AppOpenAd::new);

    private AppOpenAdPreloader() {
    }

    public static boolean start(String adUnitId, PreloadConfiguration configuration) {
        return PRELOADER.start(adUnitId);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRELOADER.isAdAvailable(adUnitId);
    }

    public static AppOpenAd pollAd(String adUnitId) {
        return PRELOADER.pollAd(adUnitId);
    }
}
