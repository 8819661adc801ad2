/*
 * Ad rule serialized as "total_rewards_granted", holding optional min and max bounds that default
 * to null.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@AdRuleAnnotation
@Serializable
@SerialName("total_rewards_granted")
data class TotalRewardsGranted(
    val min: Int? = null,
    val max: Int? = null,
    override val label: String = "TotalRewardsGranted",
): AdRule()
