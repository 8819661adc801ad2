// Part of the stand-in for the Google Mobile Ads next-gen SDK (see MobileAds.java): posts the
// stand-in's callbacks to the main looper.
package com.google.android.libraries.ads.mobile.sdk.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
