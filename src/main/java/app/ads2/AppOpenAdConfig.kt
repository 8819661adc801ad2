/*
 * Pairs an app-open ad unit ID with its rule, which is read and written through AdRule.Serializer.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quaneria.sellside.autoads.AppOpenAdConfig")
data class AppOpenAdConfig(
    override val adUnitId: String,
    @Serializable(with = AdRule.Serializer::class)
    override val adRule: AdRule
) : AdConfig3
