/*
 * Holds the optional interstitial, app-open and rewarded configurations, each null unless given,
 * and serializes them under a fixed class name.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quaneria.sellside.autoads.AdConfig")
data class AdConfig2(
        val interstitialAdConfig: InterstitialAdConfig? = null,
        val appOpenAdConfig: AppOpenAdConfig? = null,
        val rewardedAdConfig: RewardedAdConfig? = null,
)
