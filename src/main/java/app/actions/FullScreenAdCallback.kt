package app.actions

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.Application.MyApplication

/**
 * Both dismissal and failure to show hand control back to the activity on the UI thread, with
 * codes 1 and 2.
 */
class FullScreenAdCallback(val activity: SuperBaseActivity) : InterstitialAdEventCallback {
    override fun onAdDismissedFullScreenContent() {
        this.activity.runOnUiThread(SuperBaseRunnable(this.activity, 1))
    }

    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        this.activity.runOnUiThread(SuperBaseRunnable(this.activity, 2))
    }

    override fun onAdShowedFullScreenContent() {
        // Records the time the ad was shown, in epoch milliseconds.
        MyApplication.lastShownTime = System.currentTimeMillis()
    }
}
