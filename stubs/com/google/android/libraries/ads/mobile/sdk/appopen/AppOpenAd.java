// Stand-in for the Google Mobile Ads next-gen SDK's app-open ad (see MobileAds.java): load gives a
// blank ad on the main thread; show() calls the callback's show then dismiss events in order.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.internal.BlankFullScreenAd;
import com.google.android.libraries.ads.mobile.sdk.internal.MainThread;

public final class AppOpenAd extends BlankFullScreenAd {
    AppOpenAd() {
    }

    public static void load(AdRequest request, AdLoadCallback<? super AppOpenAd> callback) {
        MainThread.post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public AppOpenAdEventCallback getAdEventCallback() {
        return (AppOpenAdEventCallback) callback();
    }

    public void setAdEventCallback(AppOpenAdEventCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity) {
        present(activity);
    }
}
