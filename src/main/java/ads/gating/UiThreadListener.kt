/*
 * Wraps another AdEventListener and re-dispatches every callback through Activity.runOnUiThread.
 * The forwarder's state changes and the listener notifications therefore run on the UI thread
 * whichever thread the ad SDK calls from. runOnUiThread runs the call at once when already on the
 * UI thread and posts it otherwise.
 */
package ads.gating

import android.app.Activity
import app.ads2.AdEventListener
import app.ads2.AdFormat
import app.ads2.AdValue2
import app.ads2.Reward

class UiThreadListener(
    private val activity: Activity, private val listener: AdEventListener
) : AdEventListener {

    override fun onAdDismissed(format: AdFormat) {
        activity.runOnUiThread {
            listener.onAdDismissed(format)
        }
    }

    override fun onUserEarnedReward(format: AdFormat, value: Reward) {
        activity.runOnUiThread {
            listener.onUserEarnedReward(format, value)
        }
    }

    override fun onAdShown(format: AdFormat) {
        activity.runOnUiThread {
            listener.onAdShown(format)
        }
    }

    override fun onAdSkipped(format: AdFormat, ruleLabel: String, reason: String) {
        activity.runOnUiThread {
            listener.onAdSkipped(format, ruleLabel, reason)
        }
    }

    override fun onAdFailed(format: AdFormat) {
        activity.runOnUiThread {
            listener.onAdFailed(format)
        }
    }

    override fun onAdError(format: AdFormat, code: Int, errorMessage: String) {
        activity.runOnUiThread {
            listener.onAdError(format, code, errorMessage)
        }
    }

    override fun onAdShowed(format: AdFormat) {
        activity.runOnUiThread {
            listener.onAdShowed(format)
        }
    }

    override fun onAdPaid(format: AdFormat, value: AdValue2) {
        activity.runOnUiThread {
            listener.onAdPaid(format, value)
        }
    }

    override fun onAdClicked(format: AdFormat) {
        activity.runOnUiThread {
            listener.onAdClicked(format)
        }
    }
}
