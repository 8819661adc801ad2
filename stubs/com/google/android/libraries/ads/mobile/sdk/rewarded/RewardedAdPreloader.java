// Stand-in for the Google Mobile Ads next-gen SDK's rewarded ad preloader (see MobileAds.java): once
// started for an ad unit it holds one blank RewardedAd; pollAd hands it out (null when none is held).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.internal.BlankPreloader;

public final class RewardedAdPreloader {
    private static final BlankPreloader<RewardedAd> PRELOADER = new BlankPreloader<>(RewardedAd::new);

    private RewardedAdPreloader() {
    }

    public static boolean start(String adUnitId, PreloadConfiguration configuration) {
        return PRELOADER.start(adUnitId);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRELOADER.isAdAvailable(adUnitId);
    }

    public static RewardedAd pollAd(String adUnitId) {
        return PRELOADER.pollAd(adUnitId);
    }
}
