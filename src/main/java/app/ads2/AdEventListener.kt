package app.ads2

/**
 * Only onAdRequested, onAdFailed, onAdError and onAdClosed must be implemented; the others default
 * to no-ops.
 */
interface AdEventListener {
    fun onAdRequested(adFormat: AdFormat)
    fun onAdLoaded(adFormat: AdFormat, reward: Reward) {}
    fun onAdShown(adFormat: AdFormat) {}
    fun onAdSkipped(adFormat: AdFormat, ruleLabel: String, reason: String) {}
    fun onAdFailed(adFormat: AdFormat)
    fun onAdError(adFormat: AdFormat, code: Int, message: String)
    fun onAdClosed(adFormat: AdFormat)
    fun onAdClicked(adFormat: AdFormat, value: AdValue) {}
    fun onAdDismissed(adFormat: AdFormat) {}
}
