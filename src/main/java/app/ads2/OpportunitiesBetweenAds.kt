/*
 * Serializable ad rule that carries a minimum count and an optional set of ad formats, which
 * defaults to null.
 */
package app.ads2

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("opps_between_ads")
data class OpportunitiesBetweenAds(
    val min: Int,
    val formats: Set<AdFormat>? = null,
    override val label: String = "OpportunitiesBetweenAds",
) : AdRule()
