// Stand-in for the Google Mobile Ads next-gen SDK's reward listener (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
