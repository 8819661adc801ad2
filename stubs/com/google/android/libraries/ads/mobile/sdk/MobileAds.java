// Stand-in for the entry point of the Google Mobile Ads "next-gen" SDK
// (com.google.android.libraries.ads.mobile.sdk), which no registry here serves. Written from the
// app's call sites; it contacts no network and shows nothing.
//
// Rules of the whole stand-in (this package and its subpackages):
//  * Every callback is delivered on the main looper (posted to Handler(Looper.getMainLooper())),
//    never inline, so under Robolectric it runs when the main looper is idled.
//  * initialize(...) always completes: the listener gets an InitializationStatus.
//  * Every load succeeds with a blank ad (interstitial, app-open, native, banner): the
//    callback's onAdLoaded / onNativeAdLoaded is called; onAdFailedToLoad is never called by the
//    stand-in (LoadAdError exists as the plain "no fill" error type for callers and tests).
//  * Showing a full-screen ad calls onAdShowedFullScreenContent, onAdImpression, then (in a later
//    post) onAdDismissedFullScreenContent on the callback set at that time. An ad shows once: a
//    second show() calls onAdFailedToShowFullScreenContent with FullScreenContentError AD_REUSED.
//    A blank rewarded ad grants no reward (the reward listener is not called) and no ad pays
//    (onAdPaid is never called).
//  * A banner AdView is a plain empty FrameLayout whose loadAd reports a loaded BannerAd.
//  * A preloader, once started for an ad unit, holds one blank ad; pollAd hands it out (null when
//    none is held) and the preloader then loads the next one (available after the main looper runs).
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;
import com.google.android.libraries.ads.mobile.sdk.internal.MainThread;

public final class MobileAds {
    private MobileAds() {
    }

    /** May be called from any thread; the listener runs on the main thread once set-up is done. */
    public static void initialize(Context context, InitializationConfig config,
            OnAdapterInitializationCompleteListener listener) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        InitializationStatus status = new InitializationStatus();
        if (listener != null) {
            MainThread.post(() -> listener.onAdapterInitializationComplete(status));
        }
    }
}
