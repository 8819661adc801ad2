// Stand-in for the Google Mobile Ads next-gen SDK's app-open ad event callback (see MobileAds.java):
// the full-screen events, all defaulting to doing nothing.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface AppOpenAdEventCallback extends FullScreenContentEventCallback {
}
