/*
 * Ad rule serialized as "total_screens_seen"; @Required makes min mandatory when decoding and
 * always encoded, despite its default of 6.
 */
package app.ads2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@AdRuleAnnotation
@Serializable
@SerialName("total_screens_seen")
data class TotalScreensSeen(
    @Required val min: Int = 6,
    override val label: String = "TotalScreensSeen",
): AdRule()
