/*
 * Ad rule serialized as "ads_shown", with a required max, an optional min and an optional set of
 * formats.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@AdRuleAnnotation
@Serializable
@SerialName("ads_shown")
data class AdsShown(
    val max: Int,
    val min: Int? = null,
    val formats: Set<AdFormat>? = null,
    override val label: String = "AdsShown",
) : AdRule()
