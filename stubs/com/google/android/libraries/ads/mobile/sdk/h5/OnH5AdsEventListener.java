// Stand-in for the Google Mobile Ads next-gen SDK's H5 ads event listener (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.h5;

public interface OnH5AdsEventListener {
    void onH5AdsEvent(String event);
}
