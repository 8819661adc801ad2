/*
 * Exposes SystemClock.elapsedRealtime, milliseconds since boot, as a default clock function.
 */
package ads.gating

import android.os.SystemClock

interface ElapsedRealtime {
    companion object {
        @JvmField
        val ELAPSED_REALTIME: () -> Long = SystemClock::elapsedRealtime
    }
}
