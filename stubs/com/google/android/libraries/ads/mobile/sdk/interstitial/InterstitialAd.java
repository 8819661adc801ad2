// Stand-in for the Google Mobile Ads next-gen SDK's interstitial ad (see MobileAds.java): load gives a
// blank ad on the main thread; show() calls the callback's show then dismiss events in order.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.internal.BlankFullScreenAd;
import com.google.android.libraries.ads.mobile.sdk.internal.MainThread;

public final class InterstitialAd extends BlankFullScreenAd {
    InterstitialAd() {
    }

    public static void load(AdRequest request, AdLoadCallback<? super InterstitialAd> callback) {
        MainThread.post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public InterstitialAdEventCallback getAdEventCallback() {
        return (InterstitialAdEventCallback) callback();
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity) {
        present(activity);
    }
}
