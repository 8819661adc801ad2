/*
 * Rule serialized as "time_between_ads" whose interval is read from the "min" key; the interval
 * defaults to 60000 ms (1 × 60 × 1000) and formats defaults to null.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("time_between_ads")
data class TimeBetweenAdsRule(
        @SerialName("min") val minIntervalMs: Long = 1 * 60 * 1000L,
        val formats: Set<AdFormat>? = null,
        override val label: String = "TimeBetweenAds"
) : AdRule() {
    override fun toString(): String =
            "TimeBetweenAds(min=$minIntervalMs, formats=$formats, label=$label)"
}
