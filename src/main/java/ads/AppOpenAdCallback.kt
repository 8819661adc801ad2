/*
 * Receives full-screen events for an app open ad shown by AppOpenAdManager. When the ad shows, it
 * may reload the interstitial through AdController. On dismissal or show failure, it posts a
 * VideoFrameExtractor to the activity's UI thread, with variant 0 for dismissal and 1 for failure.
 * That task carries the manager, the subscription flag, the application and the caller's callback.
 */
package ads

import android.app.Activity
import app.ads2.AdController
import app.ads2.AdFormat
import app.prefs.AppConfig
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.wellelin.whatstracker.Application.MyApplication
import app.util.StringUtils

class AppOpenAdCallback(
    private val activity: Activity,
    private val appOpenAdManager: AppOpenAdManager,
    private val subscribed: Boolean,
    private val application: MyApplication,
    private val callback: Interface
) : AppOpenAdEventCallback {
    override fun onAdShowedFullScreenContent() {
        // Reloading requires both the StringUtils.storedValueEquals check and
        // MyApplication.shouldShowAd to pass.
        if (StringUtils.storedValueEquals(
                AppConfig,
                "rmb_bgn_id",
                "get_don_id",
                "get_don_id",
                false
            ) && MyApplication.shouldShowAd()
        ) {
            AdController.getInstance().reload(AdFormat.INTERSTITIAL)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        activity.runOnUiThread(
            VideoFrameExtractor(
                appOpenAdManager,
                subscribed,
                application,
                callback,
                activity,
                0
            )
        )
    }

    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        activity.runOnUiThread(
            VideoFrameExtractor(
                appOpenAdManager,
                subscribed,
                application,
                callback,
                activity,
                1
            )
        )
    }
}
