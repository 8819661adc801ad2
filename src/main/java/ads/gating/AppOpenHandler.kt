/*
 * Connects the SDK's app-open preloader to BaseAdPreloader for one ad unit. It starts preloading,
 * reports whether an ad is available, takes a preloaded ad, and shows it with callbacks that route
 * events back to tryShow's listeners.
 */
package ads.gating

import android.app.Activity
import app.ads2.AdFormat
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdPreloader
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback

class AppOpenHandler(
    adUnitId: String,
    adFormat: AdFormat,
    extras: Map<String, String>
) : BaseAdPreloader(adUnitId, adFormat, extras) {

    override fun createCallback(listener: UiThreadListener): AdEventCallback {
        return AppOpenCallbacks(listener, this)
    }

    override fun isReady(): Boolean {
        return AppOpenAdPreloader.isAdAvailable(adUnitId)
    }

    /**
     * Nullable; tryShow reports a null result as a failed show.
     */
    override fun getAdObject(): Any? {
        return AppOpenAdPreloader.pollAd(adUnitId)
    }

    override fun showAd(
        adObject: Any,
        activity: Activity,
        callback: AdEventCallback,
        callbacks: UiThreadListener
    ) {
        // Both casts assume the object came from this handler's getAdObject and the callback from
        // its createCallback; anything else throws ClassCastException.
        val ad = adObject as AppOpenAd
        ad.adEventCallback = callback as AppOpenAdEventCallback
        ad.show(activity)
    }

    override fun startPreloading() {
        AppOpenAdPreloader.start(adUnitId, buildPreloadConfiguration())
    }
}
