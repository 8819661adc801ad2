// Stand-in for the Google Mobile Ads next-gen SDK's load error (see MobileAds.java). The stand-in's
// loads never fail, so none is made; the app's load callbacks only name the type.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    private LoadAdError() {
    }
}
