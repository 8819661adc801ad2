/*
 * Declares a rule with no parameters, serialized as "never", whose label defaults to "Never".
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("never")
data class NeverRule(
    override val label: String = "Never"
) : AdRule() {
    override fun toString(): String = "Never(label=$label)"
}
