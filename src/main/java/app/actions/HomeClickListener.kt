/*
 * Click handler for the home screen whose behaviour is fixed by the integer action passed at
 * construction. Action 0 dispatches on the clicked view's id to open the matching feature screen
 * or an ad detail link. Actions 1 and 2 dismiss the rating dialog and store a future time under
 * "time_for_rate", 12 or 36 hours ahead. Every other action opens the status saver.
 */
package app.actions

import android.content.Intent
import android.view.View
import com.wellelin.whatstracker.Activities.DirectChatActivity
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.LoginManagerActivity
import com.wellelin.whatstracker.Activities.RestoreMessageActivity
import com.wellelin.whatstracker.Activities.SearchProfileActivity
import com.wellelin.whatstracker.Activities.SettingActivity
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.R
import app.prefs.AppConfig
import app.util.StringUtils

class HomeClickListener(
    val activity: HomeActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Action 0 requires a non-null view; a null view throws here.
                val id: Int = (view?.id)!!

                when (id) {
                    R.id.whatswebactivitybtn -> activity.startActivity(
                        Intent(
                            activity,
                            LoginManagerActivity::class.java
                        )
                    )
                    R.id.direct_chat_btn -> activity.startActivity(
                        Intent(
                            activity,
                            DirectChatActivity::class.java
                        )
                    )
                    R.id.search_profile_btn -> activity.startActivity(
                        Intent(
                            activity,
                            SearchProfileActivity::class.java
                        )
                    )
                    R.id.restore_msg_btn -> {
                        // The check reads the "rmb_bgn_id" key against "get_don_id". A true result
                        // sends the user to SubscriptionActivity, and false opens
                        // RestoreMessageActivity. The same key and value gate status downloads in
                        // ScannerTaskRunnable.
                        val check: Boolean = StringUtils.storedValueEquals(
                            AppConfig,
                            "rmb_bgn_id",
                            "get_don_id",
                            "get_don_id",
                            true
                        )
                        if (!check) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    RestoreMessageActivity::class.java
                                )
                            )
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity, SubscriptionActivity::class.java
                                )
                            )
                        }
                    }
                    R.id.live_status_btn -> activity.startActivity(
                        Intent(
                            activity,
                            StatusSaverActivity::class.java
                        )
                    )
                    R.id.setting_btn -> activity.startActivity(
                        Intent(
                            activity,
                            SettingActivity::class.java
                        )
                    )
                    R.id.adsinnerlayout1 -> {
                        // Ad slots read their target from AppConfig; a missing (null) value makes
                        // the tap do nothing.
                        val url = AppConfig.getString("adsdetail1")
                        url?.let { activity.openAdDetail(it) }
                    }
                    R.id.adsinnerlayout2 -> {
                        val url = AppConfig.getString("adsdetail2")
                        url?.let { activity.openAdDetail(it) }
                    }
                }
            }
            1 -> {
                // Actions 1 and 2 assume the rating dialog exists; a null ratingDialog throws
                // before any time is stored.
                activity.ratingDialog!!.dismiss()
                // Defers the next rating prompt by 12 * 60 * 60 * 1000 = 43,200,000 ms. The
                // product is Int arithmetic, which fits well under Int.MAX_VALUE before being
                // added to the Long time.
                val currentTime = System.currentTimeMillis() + (12 * 60 * 60 * 1000) // 12 hours
                AppConfig.putTime( currentTime, "time_for_rate" )
            }
            2 -> {
                activity.ratingDialog!!.dismiss()
                // The L suffix makes the product Long: 36 hours is 129,600,000 ms, a longer
                // deferral than action 1.
                val difference = 1000 * 60 * 60 * 36L
                val currentTime = System.currentTimeMillis() + difference
                AppConfig.putTime ( currentTime,"time_for_rate" )
            }
            // Action 3 and the else branch both open the status saver, so any unknown action code
            // lands there.
            3 -> {
                activity.startActivity(Intent(activity, StatusSaverActivity::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, StatusSaverActivity::class.java))
            }
        }
    }
}
