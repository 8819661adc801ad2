/*
 * Serializable ad rule that holds a list of nested AdRule values.
 */
package app.ads2

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("or")
data class Or(
    val rules: List<AdRule>,
    override val label: String = "Or",
) : AdRule()
