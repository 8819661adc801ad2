package ads.internal

import json.JsonObject
import kotlin.jvm.internal.Ref
import java.util.function.UnaryOperator

/** Maps a key string to its value in the captured adapter data. */
class AdapterMapper(@JvmField val adapterData: Ref.ObjectRef<JsonObject>) : UnaryOperator<Any> {
    override fun apply(value: Any): Any? {
        // Reads the ref's current element on each call; a value that is not a String throws
        // ClassCastException.
        return AdapterDataUtils.lookup(adapterData.element, value as String)
    }
}
