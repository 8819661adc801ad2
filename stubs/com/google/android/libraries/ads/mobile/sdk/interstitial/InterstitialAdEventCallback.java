// Stand-in for the Google Mobile Ads next-gen SDK's interstitial ad event callback (see MobileAds.java):
// the full-screen events, all defaulting to doing nothing.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface InterstitialAdEventCallback extends FullScreenContentEventCallback {
}
