/*
 * Completes a subscription purchase attempt on SubscriptionActivity, chosen by caseIndex. Index 0
 * only shows a failure toast. Any other index records the purchase in PreferenceStore, shuts down
 * the ad controller, and moves Firebase messaging from the free_users topic to premium_users. It
 * then shows a congratulation dialog whose buttons are handled by SubscriptionDialogListener.
 */
package app.actions

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ads2.AdControllerFactory
import app.prefs.PreferenceStore
import ads.getApp
import com.google.firebase.messaging.FirebaseMessaging
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R

class SubscriptionPurchaseHandler(
    private val activity: SubscriptionActivity,
    private val caseIndex: Int
) {
    fun run() {
        when (caseIndex) {
            0 -> {
                Toast.makeText(
                    activity,
                    "Failed to purchase Subscription",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // This run block lets the finishing check below exit with return@run, which skips
                // only the dialog and leaves the earlier steps done.
                run {val subscriptionActivity = activity
                    PreferenceStore.putString("rmb_bgn_id", "por_hgn_id")
                    getApp()
                    // The controller is released only when MyApplication.shouldShowAd returns
                    // true.
                    if (MyApplication.shouldShowAd()) {
                        AdControllerFactory.getInstance().release()
                    }
                    getApp()
                    // The controller is marked inactive on every purchase, and any exception from
                    // this is ignored so the topic changes below still happen.
                    try {
                        AdControllerFactory.getInstance().state.active.set(
                            false
                        )
                    } catch (e: Exception) {
                    }
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("free_users")
                    FirebaseMessaging.getInstance().subscribeToTopic("premium_users")
                    // Preferences, ads and topics are already updated at this point, so a closing
                    // activity only misses the dialog.
                    if (subscriptionActivity.isFinishing) {
                        return@run
                    }
                    // A user not yet marked is_rated gets a message asking for a rating, with Rate
                    // us and Later buttons (listener cases 0 and 1); other users get a plain OK
                    // button (case 2).
                    if (!PreferenceStore.getBoolean(
                            "is_rated",
                            false
                        )
                    ) {
                        val builder = AlertDialog.Builder(subscriptionActivity)
                        builder.setTitle(subscriptionActivity.resources.getString(R.string.congrats))
                        builder.setMessage(R.string.purchasemsg_withrate)
                        builder.setPositiveButton(R.string.rate_us, SubscriptionDialogListener(subscriptionActivity, 0))
                        builder.setNegativeButton(R.string.later, SubscriptionDialogListener(subscriptionActivity, 1))
                        val dialog = builder.create()
                        // A touch outside the dialog does not dismiss it, so the user has to press
                        // a button.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    } else {
                        val builder = AlertDialog.Builder(subscriptionActivity)
                        builder.setTitle(subscriptionActivity.resources.getString(R.string.congrats))
                        builder.setMessage(R.string.purchasemsg_withoutrate)
                        builder.setPositiveButton(R.string.ok, SubscriptionDialogListener(subscriptionActivity, 2))
                        val dialog = builder.create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }}
            }
        }
    }
}
