/*
 * Groups optional interstitial, rewarded and app-open ad settings; any absent section decodes as
 * null.
 */
package com.quaneria.sellside.autoads

import kotlinx.serialization.Serializable

@Serializable
data class AdConfig(
    val interstitial: InterstitialAdConfig? = null,
    val rewarded: RewardedAdConfig? = null,
    val appOpen: AppOpenAdConfig? = null,
)
