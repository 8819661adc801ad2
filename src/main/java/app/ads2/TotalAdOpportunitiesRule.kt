/*
 * Rule serialized as "total_ad_opps" that carries a required min count, an optional format set
 * that defaults to null, and a label.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("total_ad_opps")
data class TotalAdOpportunitiesRule(
        val min: Int,
        val formats: Set<AdFormat>? = null,
        override val label: String = "TotalAdOpportunities"
) : AdRule() {
    override fun toString(): String =
            "TotalAdOpportunities(min=$min, formats=$formats, label=$label)"
}
