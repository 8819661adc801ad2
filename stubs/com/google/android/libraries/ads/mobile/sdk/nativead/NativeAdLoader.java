// Stand-in for the Google Mobile Ads next-gen SDK's native ad loader (see MobileAds.java): every
// load gives a blank NativeAd to the callback on the main thread.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.internal.MainThread;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        MainThread.post(() -> callback.onNativeAdLoaded(new NativeAd()));
    }
}
