/*
 * Serializable ad rule that carries a minimum count and an optional set of ad formats.
 */
package app.ads2

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("screens_between_ads")
data class ScreensBetweenAds(
    val min: Int,
    val formats: Set<AdFormat>? = null,
    override val label: String = "ScreensBetweenAds",
) : AdRule() {
    /**
     * The no-argument constructor sets min to 6 and leaves formats null.
     */
    constructor() : this(6)
}
