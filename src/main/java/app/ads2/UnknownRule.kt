package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under "unknown". rawType stays null when no type value was given.
 */
@Serializable
@SerialName("unknown")
data class UnknownRule(
    /** The raw type value, if one was given. */
    val rawType: String? = null,
    override val label: String = "Unknown"
) : AdRule() {
    override fun toString(): String = "Unknown(rawType=$rawType, label=$label)"
}
