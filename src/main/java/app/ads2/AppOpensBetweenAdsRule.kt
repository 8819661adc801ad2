/*
 * Declares a rule tagged "app_opens_between_ads" that carries a minimum count and an optional set
 * of format names, null when none are given.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app_opens_between_ads")
data class AppOpensBetweenAdsRule(
    val min: Int,
    val formats: Set<String>? = null,
    override val label: String = "AppOpensBetweenAds"
) : AdRule() {
    override fun toString(): String = "AppOpensBetweenAds(min=$min, formats=$formats, label=$label)"
}
