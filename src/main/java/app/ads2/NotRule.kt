/*
 * Declares a rule that wraps one child rule, serialized under "not", with a label defaulting to
 * "Not".
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("not")
data class NotRule(val rule: AdRule, override val label: String = "Not") : AdRule() {
    override fun toString(): String = "Not(rule=$rule, label=$label)"
}
