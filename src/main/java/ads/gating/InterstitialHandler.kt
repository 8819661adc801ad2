/*
 * Connects the SDK's interstitial preloader to BaseAdPreloader for one ad unit. It starts
 * preloading, reports whether an ad is available, takes a preloaded ad, and shows it with
 * InterstitialCallbacks so events reach tryShow's listeners on the UI thread.
 */
package ads.gating

import android.app.Activity
import app.ads2.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader

class InterstitialHandler(
    adUnitId: String,
    adFormat: AdFormat,
    extras: Map<String, String>
) : BaseAdPreloader(adUnitId, adFormat, extras) {

    override fun createCallback(callbacks: UiThreadListener): AdEventCallback {
        return InterstitialCallbacks(callbacks, this)
    }

    override fun isReady(): Boolean {
        return InterstitialAdPreloader.isAdAvailable(adUnitId)
    }

    /**
     * Nullable; tryShow reports a null result as onAdFailed.
     */
    override fun getAdObject(): Any? {
        return InterstitialAdPreloader.pollAd(adUnitId)
    }

    override fun showAd(
        adObject: Any,
        activity: Activity,
        callback: AdEventCallback,
        callbacks: UiThreadListener
    ) {
        // Both casts assume the ad came from getAdObject and the callback from createCallback of
        // this handler; a mismatch throws ClassCastException.
        val ad = adObject as InterstitialAd
        ad.adEventCallback = callback as InterstitialAdEventCallback
        ad.show(activity)
    }

    override fun startPreloading() {
        InterstitialAdPreloader.start(adUnitId, buildPreloadConfiguration())
    }
}
