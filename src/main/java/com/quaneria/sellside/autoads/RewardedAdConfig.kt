/*
 * Pairs a rewarded ad unit ID with a required AdRule.
 */
package com.quaneria.sellside.autoads

import kotlinx.serialization.Serializable

@Serializable
data class RewardedAdConfig(
    val adUnitId: String,
    val rule: AdRule,
)
