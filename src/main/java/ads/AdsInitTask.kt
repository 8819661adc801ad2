/*
 * Runnable that does one of two setup jobs, chosen by variant: 0 registers the application as a
 * process lifecycle observer, and any other value builds the interstitial configuration and
 * creates the shared AdController. The interstitial path chains screens-between-ads, time and
 * total-screens rules into one frequency object and wraps it in a RemoteAdConfigProvider. It also
 * starts SDK initialisation on the IO dispatcher. It then attaches an InterstitialAdListener2 to
 * the controller's ad system, so AdController.instance must exist by that point.
 */
package ads

import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.AdConfig2
import app.ads2.AdController
import app.ads2.InterstitialAdConfig
import app.ads2.ScreensBetweenAds
import app.ads2.TimeBetweenAdsRule
import app.ads2.TotalScreensSeen
import app.ads2.initializeAds
import app.concurrency.ConcurrencyHelper
import app.prefs.PreferenceStore
import ci.BackoffPolicy
import com.quaneria.sellside.autoads.RemoteAdConfigProvider
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import paint.AppState

/**
 * Only a variant of 0 is treated specially; AdapterInitListener passes 1.
 */
class AdsInitTask(private val application: MyApplication, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                ProcessLifecycleOwner.get().lifecycle.addObserver(application)
            }
            else -> {
                val unitId = application.getString(R.string.auto_interstitial_ad_unit_id)

                // Frequency rules are chained onto the screens-between-ads rule in this order.
                // The time rule's interval is the remote "auto_ad_time" (seconds) once the splash stored it.
                val autoAdTime = PreferenceStore.getInt("auto_ad_time")
                val frequency = ScreensBetweenAds()
                    .add(if (autoAdTime > 0) TimeBetweenAdsRule(autoAdTime * 1000L) else TimeBetweenAdsRule())
                    .add(TotalScreensSeen())

                val config = InterstitialAdConfig(unitId, frequency)
                val param = AdConfig2(config)

                val appId = application.getString(R.string.admob_app_id)
                ConcurrencyHelper.configure(application.baseContext)

                // Debuggable builds pass 10 seconds to RemoteAdConfigProvider, and other builds
                // pass 60 * 60 = 3600 seconds.
                val ttlSeconds =
                    if ((application.applicationInfo.flags and FLAG_DEBUGGABLE) != 0) 10L else 60L * 60

                val config2 = RemoteAdConfigProvider(param, "auto_ads_config", ttlSeconds)
                val backoff = BackoffPolicy(15)
                // SupervisorJob keeps one failed child coroutine from cancelling the others in
                // this scope, and the same scope is handed to AdController.
                val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
                val ioDispatcher = Dispatchers.IO
                // When a controller already exists, both SDK initialisation and controller
                // creation are skipped.
                if (AdController.instance == null) {
                    synchronized(AdController) {
                        val context = application.baseContext
                        val initConfig = InitializationConfig.Builder(appId).build()
                        // Initialise the ads SDK off the main thread
                        scope.launch(ioDispatcher) {
                            initializeAds(context, initConfig)
                        }
                        AdController.instance = AdController(
                            config2,
                            AppState(application, ProcessLifecycleOwner.get().lifecycle),
                            backoff,
                            scope,
                            ioDispatcher
                        )
                    }
                }
                // This runs on every non-zero variant call, so each run adds another
                // InterstitialAdListener2 to the listeners.
                val controller = AdController.getInstance()
                controller.adSystem!!.listeners.add(InterstitialAdListener2())

            }
        }
    }
}
