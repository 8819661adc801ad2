// Stand-in for the Google Mobile Ads next-gen SDK's rewarded ad (see MobileAds.java): a blank ad
// handed out by RewardedAdPreloader; show() calls the callback's show then dismiss events in order.
// A blank ad carries no reward, so the reward listener is not called.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.internal.BlankFullScreenAd;

public final class RewardedAd extends BlankFullScreenAd {
    RewardedAd() {
    }

    public RewardedAdEventCallback getAdEventCallback() {
        return (RewardedAdEventCallback) callback();
    }

    public void setAdEventCallback(RewardedAdEventCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(activity);
    }
}
