/*
 * Ad rule serialized as "always", carrying only its label.
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@AdRuleAnnotation
@Serializable
@SerialName("always")
data class Always(
    override val label: String = "Always",
): AdRule()
