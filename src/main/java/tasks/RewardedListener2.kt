package tasks

import ads.gating.RewardedAdHolder
import ads.gating.UiThreadListener
import app.ads2.Reward
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem

/**
 * Reward listener of a rewarded ad shown by the rule engine (kind 17, RewardedAdHolder): the
 * reward the user earned goes to the holder's listener, which counts it (rewards granted and
 * their total value).
 */
class RewardedListener2(
    val kind: Int,
    private val listener: UiThreadListener,
    private val holder: RewardedAdHolder,
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(reward: RewardItem) {
        listener.onUserEarnedReward(holder.adFormat, Reward(reward.amount, reward.type))
    }
}
