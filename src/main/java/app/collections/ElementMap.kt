/*
 * Wraps a string-keyed LinkedHashMap that iterates in insertion order for kind 1 and in access
 * order otherwise, and stores JSON elements in it, returning the element the key held before.
 */
package app.collections

import java.util.LinkedHashMap

import kotlinx.serialization.json.JsonElement as b0_2
import kotlinx.serialization.json.JsonElement as l_2

public class ElementMap(kind: Int) {
    @JvmField
    public val cache: LinkedHashMap<String, Any?>

    init {
        when (kind) {
            1 -> this.cache = LinkedHashMap()
            // Any other kind keeps the entries in access order.
            else -> this.cache = LinkedHashMap(0, 0.75F, true)
        }
    }

    public fun put(key: String, element: b0_2): l_2? {
        return this.cache.put(key, element) as l_2?
    }
}
