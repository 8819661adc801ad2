package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Configuration for Rewarded Ad format. */
@Serializable
@SerialName("com.quaneria.sellside.autoads.RewardedAdConfig")
data class RewardedAdConfig(
        override val adUnitId: String,
        override val adRule: AdRule
) : AdConfig3
