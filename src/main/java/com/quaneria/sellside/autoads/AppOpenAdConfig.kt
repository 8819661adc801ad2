/*
 * Pairs an app-open ad unit ID with a required AdRule.
 */
package com.quaneria.sellside.autoads

import kotlinx.serialization.Serializable

@Serializable
data class AppOpenAdConfig(
    val adUnitId: String,
    val rule: AdRule,
)
