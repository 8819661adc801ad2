/*
 * Pairs an interstitial ad unit ID with a required AdRule.
 */
package com.quaneria.sellside.autoads

import kotlinx.serialization.Serializable

@Serializable
data class InterstitialAdConfig(
    val adUnitId: String,
    val rule: AdRule,
)
