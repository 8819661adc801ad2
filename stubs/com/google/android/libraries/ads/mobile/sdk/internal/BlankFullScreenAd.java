// Part of the stand-in for the Google Mobile Ads next-gen SDK (see MobileAds.java): the show
// sequence shared by the blank interstitial, app-open and rewarded ads.
package com.google.android.libraries.ads.mobile.sdk.internal;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public abstract class BlankFullScreenAd {
    private FullScreenContentEventCallback callback;
    private boolean shown;

    protected final FullScreenContentEventCallback callback() {
        return callback;
    }

    protected final void setCallback(FullScreenContentEventCallback callback) {
        this.callback = callback;
    }

    /** Shown then dismissed, each step on the main thread; a second show fails with AD_REUSED. */
    protected final void present(Activity activity) {
        final boolean reused;
        synchronized (this) {
            reused = shown;
            shown = true;
        }
        if (reused) {
            MainThread.post(() -> {
                FullScreenContentEventCallback cb = callback;
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new FullScreenContentError(
                            FullScreenContentError.ErrorCode.AD_REUSED, "The ad has already been shown."));
                }
            });
            return;
        }
        MainThread.post(() -> {
            FullScreenContentEventCallback cb = callback;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            MainThread.post(() -> {
                FullScreenContentEventCallback later = callback;
                if (later != null) {
                    later.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
