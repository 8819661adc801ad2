// Stand-in for the Google Mobile Ads next-gen SDK's native ad view (see MobileAds.java): a plain
// FrameLayout, inflated as a layout root, that keeps its asset views.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /** Binds the ad to this view (mediaView may be null); a blank ad has nothing to track. */
    public void registerNativeAd(NativeAd ad, MediaView mediaView) {
    }
}
