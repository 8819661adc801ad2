// Stand-in for the Google Mobile Ads next-gen SDK's banner view (see MobileAds.java): a plain, empty
// FrameLayout whose loadAd reports a loaded blank BannerAd on the main thread.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.internal.MainThread;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<? super BannerAd> callback) {
        MainThread.post(() -> {
            if (callback != null) {
                callback.onAdLoaded(new BannerAd());
            }
        });
    }

    /** Nothing to release: the blank banner holds nothing. */
    public void destroy() {
    }
}
