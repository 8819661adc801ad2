package paint

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import ads.gating.AdSystem
import app.ads2.AdController
import com.wellelin.whatstracker.Application.MyApplication
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the ad systems know about the app: the activity on screen (an ad is shown over it), whether
 * the app is in the background, and the screens seen. Each time a different activity comes to the
 * front counts as one screen for every enabled system: screensSinceLastAd of each format (the
 * holders' errorCount, reset when an ad shows) and totalScreens (the system's totalRequests),
 * and is offered to the automatic interstitial.
 * [lifecycle] is the process lifecycle the ad systems' AppEventObserver watches; [active] is
 * cleared when ads are turned off for good (the user bought the subscription).
 */
class AppState(private val application: Application, val lifecycle: Lifecycle) :
    Application.ActivityLifecycleCallbacks {

    val systems = CopyOnWriteArrayList<AdSystem>()

    @Volatile
    var activityRef: WeakReference<Activity>? = null

    @Volatile
    var inBackground = true

    @Volatile
    var resumed = false

    val active = AtomicBoolean(true)

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Stops following the activities. */
    fun detach() {
        application.unregisterActivityLifecycleCallbacks(this)
        activityRef = null
    }

    override fun onActivityResumed(activity: Activity) {
        val newScreen = activityRef?.get() !== activity
        if (newScreen) {
            systems.forEach { system ->
                if (system.enabled.get()) {
                    system.totalRequests.getAndIncrement()
                    system.states.values.forEach { it.errorCount.getAndIncrement() }
                }
            }
        }
        activityRef = WeakReference(activity)
        resumed = true
        // Each new screen is an opportunity for the automatic interstitial (the rules decide),
        // unless another full-screen ad is loading or showing.
        if (newScreen && !MyApplication.adInProgress && !MyApplication.instance.appOpenAdManager.isShowing) {
            AdController.instance?.show()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activityRef?.get() === activity) resumed = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityRef?.get() === activity) activityRef = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
