package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The full-screen formats the rule engine shows. In rule JSON a format is written by its name,
 * e.g. "formats":["INTERSTITIAL"].
 */
@Serializable
@SerialName("com.quaneria.sellside.autoads.AdFormat")
enum class AdFormat {
    INTERSTITIAL,
    APP_OPEN,
    REWARDED,
}
