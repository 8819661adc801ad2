/*
 * Ad rule serialized as "total_reward_value", with optional min and max bounds that are null when
 * absent.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@AdRuleAnnotation
@Serializable
@SerialName("total_reward_value")
data class TotalRewardValue(
    val min: Int? = null,
    val max: Int? = null,
    override val label: String = "TotalRewardValue",
): AdRule()
