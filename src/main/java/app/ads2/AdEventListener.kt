package app.ads2

/**
 * Only onAdDismissed, onAdFailed, onAdError and onAdShowed must be implemented; the others default
 * to no-ops.
 */
interface AdEventListener {
    fun onAdDismissed(adFormat: AdFormat)
    fun onUserEarnedReward(adFormat: AdFormat, reward: Reward) {}
    fun onAdShown(adFormat: AdFormat) {}
    fun onAdSkipped(adFormat: AdFormat, ruleLabel: String, reason: String) {}
    fun onAdFailed(adFormat: AdFormat)
    fun onAdError(adFormat: AdFormat, code: Int, message: String)
    fun onAdShowed(adFormat: AdFormat)
    fun onAdPaid(adFormat: AdFormat, value: AdValue2) {}
    fun onAdClicked(adFormat: AdFormat) {}
}
