// Stand-in for the Google Mobile Ads next-gen SDK's rewarded ad event callback (see MobileAds.java):
// the full-screen events, all defaulting to doing nothing.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface RewardedAdEventCallback extends FullScreenContentEventCallback {
}
