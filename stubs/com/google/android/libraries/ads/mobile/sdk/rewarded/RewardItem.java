// Stand-in for the Google Mobile Ads next-gen SDK's reward (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
