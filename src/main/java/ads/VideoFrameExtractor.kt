package ads

import android.app.Activity
import android.util.Log
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Application.MyApplication

/**
 * Runs on the UI thread when the app-open ad is over: kind 0 after it was dismissed, kind 1 when
 * it failed to show. The used ad is dropped, a new one is loaded and the caller goes on. With the
 * subscription offer on ([subscribed]), the next return shows the subscription screen instead of
 * an ad (pref isappopenad).
 */
class VideoFrameExtractor(
    private val manager: AppOpenAdManager,
    private val subscribed: Boolean,
    private val application: MyApplication,
    private val callback: Interface,
    private val activity: Activity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 1) Log.w("AppOpenAdManager", "The app open ad failed to show")
        manager.appOpenAd = null
        manager.isShowing = false
        if (subscribed) {
            PreferenceStore.putInt2(1, "isappopenad")
        }
        callback.finish()
        manager.loadAd(activity)
    }
}
