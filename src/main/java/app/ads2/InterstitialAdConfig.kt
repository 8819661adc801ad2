package app.ads2

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The serial name differs from this package; changing it stops already encoded configs from
 * decoding.
 */
@Serializable
@SerialName("com.quaneria.sellside.autoads.InterstitialAdConfig")
data class InterstitialAdConfig(
    override val adUnitId: String,
    /**
     * Logic saying whether or not an ad may be shown
     */
    override val adRule: AdRule,
) : AdConfig3
