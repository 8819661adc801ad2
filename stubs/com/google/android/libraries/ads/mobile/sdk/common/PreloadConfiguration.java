// Stand-in for the Google Mobile Ads next-gen SDK's preload configuration (see MobileAds.java):
// the request a preloader loads with.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class PreloadConfiguration {
    private final AdRequest request;

    public PreloadConfiguration(AdRequest request) {
        this.request = request;
    }
}
