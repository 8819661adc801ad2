/*
 * Adapts the SDK's rewarded-ad preloader to BaseAdPreloader, keyed by adUnitId. isReady and
 * getAdObject query the preloader for that unit, and showAd attaches the callback built by
 * createCallback, then shows the ad with a RewardedListener2.
 */
package ads.gating

import android.app.Activity
import app.ads2.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdPreloader
import tasks.RewardedListener2

/**
 * Rewarded ad holder that preloads through [RewardedAdPreloader].
 */
class RewardedAdHolder(
    adUnitId: String,
    adFormat: AdFormat,
    extras: Map<String, String>,
) : BaseAdPreloader(adUnitId, adFormat, extras) {

    override fun createCallback(listener: UiThreadListener): AdEventCallback =
        RewardedCallbacks(listener, this)

    override fun isReady(): Boolean = RewardedAdPreloader.isAdAvailable(adUnitId)

    /**
     * Returns null when nothing is preloaded for this unit, so callers should check isReady first.
     */
    override fun getAdObject(): Any? = RewardedAdPreloader.pollAd(adUnitId)

    override fun showAd(
        ad: Any,
        activity: Activity,
        callback: AdEventCallback,
        listener: UiThreadListener,
    ) {
        // Both casts assume ad came from getAdObject and callback is a RewardedAdEventCallback;
        // any other type throws ClassCastException.
        val rewardedAd = ad as com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
        val cb = callback as RewardedAdEventCallback
        rewardedAd.adEventCallback = cb
        // 17 selects the handler case inside RewardedListener2.
        rewardedAd.show(activity, RewardedListener2(17, listener, this))
    }

    /**
     * Starts preloading for this ad unit.
     */
    override fun startPreloading() {
        // The configuration comes from BaseAdPreloader's buildPreloadConfiguration, under the same
        // adUnitId that isReady and getAdObject query.
        RewardedAdPreloader.start(adUnitId, buildPreloadConfiguration())
    }
}
