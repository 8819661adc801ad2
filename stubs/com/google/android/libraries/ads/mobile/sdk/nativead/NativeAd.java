// Stand-in for the Google Mobile Ads next-gen SDK's native ad (see MobileAds.java): a blank ad whose
// text assets are all null.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class NativeAd {
    /** The kinds of native ad a request accepts. */
    public enum NativeAdType {
        NATIVE
    }

    NativeAd() {
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }
}
