/*
 * Loads, caches and shows a single app open ad. loadAd fetches a new ad unless a load is already
 * running or a cached ad is under four hours old. showAd chooses between skipping, sending the
 * user to SubscriptionActivity, loading for next time, or showing the cached ad. isLoading,
 * isShowing, appOpenAd and loadTime are state that both methods read, and every path that does not
 * show an ad calls callback.finish so the caller can continue.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ads2.AdController
import app.ads2.AdFormat
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.Application.MyApplication
import app.util.StringUtils
import java.util.Date

class AppOpenAdManager(private val application: MyApplication) {

    /**
     * Set before AppOpenAd.load and cleared in both load callbacks, so a loadAd call made during a
     * load returns early.
     */
    var isLoading = false

    var appOpenAd: AppOpenAd? = null
    /**
     * Set just before ad.show; while it is true, showAd returns without calling callback.finish.
     */
    var isShowing = false
    /**
     * Epoch milliseconds of the last successful load, compared with the current time to expire the
     * cached ad.
     */
    var loadTime: Long = 0

    /**
     * Load an App Open Ad.
     */
    fun loadAd(context: Context) {
        if (isLoading)
            return

        // Do not load ad if there is an unused ad and time is not expired
        if (appOpenAd != null && (Date().time - loadTime) < 14400000L) {
            return

        }
        isLoading = true
        val adRequest: AdRequest = AdRequest.Builder("ca-app-pub-0000000000000000/0000000000").build()
        AppOpenAd.load(
            adRequest,
            object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isLoading = false
                }
            })
    }

    fun showAd(activity: Activity, callback: Interface) {
        if (isShowing) return
        if (!(StringUtils.storedValueEquals(
                AppConfig,
                "rmb_bgn_id", "get_don_id",
                "get_don_id",
                true
            )) || !AppConfig.showAppOpenAd
        ) {
            callback.finish()
            return
        }
        if (MyApplication.adBlocked) {
            callback.finish()
            return
        }
        // Both reads default to 0 when the key is absent.
        val subscribed = PreferenceStore.getIntOr(0, "subscription_enable") == 1
        val abc = PreferenceStore.getIntOr(0, "isappopenad")
        // isappopenad becomes 1 when an earlier showAd found no ready ad while subscription_enable
        // was 1. This branch consumes that flag by resetting it to 0 and opens
        // SubscriptionActivity instead of an ad.
        if (subscribed && abc == 1 && !application.isSkipAdOnce) {
            PreferenceStore.putInt2(0, "isappopenad")
            if (MyApplication.shouldShowAd()) {
                AdController.getInstance().reload(AdFormat.INTERSTITIAL)
            }
            if (activity !is SubscriptionActivity) {
                activity.startActivity(
                    Intent(
                        activity,
                        SubscriptionActivity::class.java
                    )
                )
            }
            if (activity is HomeActivity) {
                activity.refreshHome()
            }
            callback.finish()
            return
        }
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (appOpenAd == null || (Date().time - loadTime) >= 4 * 1_000 * 60 * 60) {
            if (subscribed) {
                PreferenceStore.putInt2(1, "isappopenad")
            }
            callback.finish()
            loadAd(activity)

            // isSkipAdOnce is cleared on both the load path and the show path, so it suppresses
            // the subscription branch for one showAd pass.
            if (application.isSkipAdOnce) {
                application.isSkipAdOnce = false
            }
            return
        }
        // appOpenAd is a mutable property and cannot be smart-cast, so its value is captured in a
        // local before use.
        val ad = appOpenAd ?: return
        // The callback receives this manager so that dismissal handling can reach its state.
        ad.setAdEventCallback(AppOpenAdCallback(activity,this,subscribed,application,callback))

        if (application.isSkipAdOnce) {
            application.isSkipAdOnce = false
        }
        // Marked before show so that a second showAd during display returns immediately.
        isShowing = true
        ad.show(activity)
        if (activity is HomeActivity) {
            activity.refreshHome()
        }

    }
}
