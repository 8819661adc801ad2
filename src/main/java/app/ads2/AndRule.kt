/*
 * Declares a composite rule holding a list of child rules, serialized under "and", with a default
 * label.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Composite rule ──────────────────────────────────────────────────────────

@Serializable
@SerialName("and")
data class AndRule(val rules: List<AdRule>, override val label: String = "And") : AdRule() {
    override fun toString(): String = "And(rules=$rules, label=$label)"
}
