/*
 * Records an adapter's state, version data and load latency in a caller-owned status map keyed by
 * adapter name.
 */
package ads.internal

import dramerex.AdapterState
import dramerex.AdapterStatus2
import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.milliseconds

internal object AdapterStatusUtil {
    @JvmStatic
    fun putAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, AdapterStatus2>,
        adapterName: String,
        adapterVersionData: AdapterVersionData?,
        adapterState: AdapterState?,
        latencyMillis: Long
    ) {
        // The raw milliseconds become a Duration. For example, 250 becomes 250ms. Putting an
        // existing name replaces its value, and the entry keeps its first insertion position in
        // the LinkedHashMap.
        val latency = latencyMillis.milliseconds
        adapterStatusMap.put(adapterName, AdapterStatus2(adapterState, adapterVersionData, latency))
    }
}
