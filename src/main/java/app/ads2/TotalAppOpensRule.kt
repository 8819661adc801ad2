/*
 * Rule serialized as "total_app_opens" with a required min count and the default label
 * "TotalAppOpens".
 */
package app.ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("total_app_opens")
data class TotalAppOpensRule(val min: Int, override val label: String = "TotalAppOpens") :
        AdRule() {
    override fun toString(): String = "TotalAppOpens(min=$min, label=$label)"
}
