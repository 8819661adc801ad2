/*
 * Bridges home-screen events to HomeActivity: a contact tap opens the status saver screen, and
 * native ad load results are handed to runnables posted on the UI thread.
 */
package app.actions

import android.content.Intent
import listeners.ContactSelectionListener
import app.task.DispatchRunner
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.StatusSaverActivity

class HomeAdListener(private val activity: HomeActivity) :
    NativeAdLoaderCallback ,
    ContactSelectionListener {
    /**
     * The position is ignored, so every contact tap opens the same screen.
     */
    override fun onContactClick(position: Int) {
        activity.startActivity(Intent(activity, StatusSaverActivity::class.java))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        activity.runOnUiThread(HomeActivityRunnable(activity, 1))
    }

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // Posting through runOnUiThread keeps the ad hand-off on the main thread.
        activity.runOnUiThread(DispatchRunner(26, activity, unifiedNativeAd))
    }
}
