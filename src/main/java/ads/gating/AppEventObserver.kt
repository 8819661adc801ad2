/*
 * Records the app's foreground and background transitions in AppState. On each start, it offers an
 * app-open opportunity to every enabled AdSystem.
 */
package ads.gating

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdFormat
import paint.AppState

class AppEventObserver(private val state: AppState) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Log.d("AppEventMonitor", "onAppStart")
        state.inBackground = false
        // On a system's first start totalShows is 0, so no ad is tried; from the second start on,
        // tryShow runs before the counters rise. A disabled system is skipped entirely, counters
        // included.
        state.systems.forEach { system ->
            val activity = state.activityRef?.get()
            val totalAppShowCount = system.totalShows
            if (!system.enabled.get()) return@forEach

            if (totalAppShowCount.get() > 0 && activity != null) {
                AdSystem.tryShow(system, activity, AdFormat.APP_OPEN)
            }
            totalAppShowCount.getAndIncrement()
            // Each start also bumps showCount for every format; AdEventForwarder zeroes it when an
            // ad shows.
            system.states.values.forEach { it.showCount.getAndIncrement() }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("AppEventMonitor", "onAppStop")
        state.inBackground = true
        state.resumed = false
    }
}
