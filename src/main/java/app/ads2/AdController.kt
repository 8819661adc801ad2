package app.ads2

import ads.gating.AdStateHolder
import ads.gating.AdSystem
import ads.gating.AppEventObserver
import ads.gating.AppOpenHandler
import ads.gating.BaseAdPreloader
import ads.gating.InterstitialHandler
import ads.gating.RewardedAdHolder
import android.os.Handler
import android.os.Looper
import android.util.Log
import ci.BackoffPolicy
import com.quaneria.sellside.autoads.RemoteAdConfigProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paint.AppState

/**
 * The automatic ads of the app. It builds the AdSystem at once (with a counter holder for every
 * format, no rules and no ad units yet) and registers its AppEventObserver on the process
 * lifecycle; then, once the ads SDK reports its adapters initialised, it reads the ad config from
 * [configProvider] on [ioDispatcher] and gives the system one preloader and one rule per format the
 * config names. A format the config leaves out has no preloader and is never shown.
 * Must be built on the main thread (it observes a lifecycle).
 */
class AdController(
    private val configProvider: RemoteAdConfigProvider,
    val state: AppState,
    private val backoff: BackoffPolicy,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {
    var adSystem: AdSystem? = AdSystem(
        state,
        LinkedHashMap(AdFormat.entries.associateWith { AdStateHolder() }),
        LinkedHashMap()
    )
        private set

    private val observer = AppEventObserver(state)

    private val setup: Job

    init {
        state.lifecycle.addObserver(observer)
        setup = scope.launch { configure() }
    }

    private suspend fun configure() {
        adaptersInitialized.await()
        val config = withContext(ioDispatcher) { configProvider.getConfig() }
        Log.d(TAG, "Ad config: $config")
        val units = linkedMapOf<AdFormat, AdConfig3?>(
            AdFormat.INTERSTITIAL to config.interstitialAdConfig,
            AdFormat.APP_OPEN to config.appOpenAdConfig,
            AdFormat.REWARDED to config.rewardedAdConfig,
        )
        val handlers = LinkedHashMap<AdFormat, BaseAdPreloader>()
        val policies = LinkedHashMap<AdFormat, AdRule>()
        for ((format, unit) in units) {
            if (unit == null) continue
            handlers[format] = when (format) {
                AdFormat.INTERSTITIAL -> InterstitialHandler(unit.adUnitId, format, EXTRAS)
                AdFormat.APP_OPEN -> AppOpenHandler(unit.adUnitId, format, EXTRAS)
                AdFormat.REWARDED -> RewardedAdHolder(unit.adUnitId, format, EXTRAS)
            }
            policies[format] = unit.adRule
        }
        val system = adSystem ?: return
        system.policies = policies
        system.handlers = handlers
        // Starting a preloader can fail while the SDK is not ready; it is retried with backoff.
        for (handler in handlers.values) {
            var attempt = 0
            while (true) {
                try {
                    handler.startPreloading()
                    break
                } catch (e: RuntimeException) {
                    val wait = backoff.delayMillis(attempt++)
                    Log.w(TAG, "Preloading ${handler.adFormat} failed, retrying in $wait ms", e)
                    delay(wait)
                }
            }
        }
    }

    /**
     * An opportunity to show an interstitial, on the activity on screen. The rules of the config
     * decide; nothing happens once ads are off or while no activity is known.
     */
    fun show() {
        val system = adSystem ?: return
        if (!state.active.get()) return
        val activity = state.activityRef?.get() ?: return
        AdSystem.tryShow(system, activity, AdFormat.INTERSTITIAL)
    }

    /** Restarts preloading of [format], e.g. after its ad was shown. */
    fun reload(format: AdFormat) {
        adSystem?.handlers?.get(format)?.startPreloading()
    }

    /**
     * Turns the automatic ads off for good: the system is disabled and dropped, the observers are
     * removed and [instance] is cleared.
     */
    fun release() {
        setup.cancel()
        adSystem?.let { system ->
            system.enabled.set(false)
            system.listeners.clear()
            state.systems.remove(system)
        }
        adSystem = null
        // The lifecycle may only be touched on the main thread.
        val detach = Runnable {
            state.lifecycle.removeObserver(observer)
            state.detach()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) detach.run()
        else Handler(Looper.getMainLooper()).post(detach)
        synchronized(AdController) {
            if (instance === this) instance = null
        }
    }

    companion object {
        private const val TAG = "AdController"

        /** Sent with every ad request of the automatic ads. */
        private val EXTRAS = mapOf("autoads_version" to "1.0.0")

        /** Completed when the ads SDK has initialised its adapters (AdapterInitListener kind 0). */
        @JvmField
        val adaptersInitialized = CompletableDeferred<Unit>()

        @Volatile
        @JvmField
        var instance: AdController? = null

        /** The controller; throws IllegalStateException while none is built (or after release). */
        @JvmStatic
        fun getInstance(): AdController =
            instance ?: throw IllegalStateException("AdController is not initialised")
    }
}
