/*
 * Runs one of four UI actions on HomeActivity, chosen by the caseIndex given at construction, so
 * one class can be posted for different jobs. Case 0 builds the full-screen rating dialog and
 * stores it in the activity's ratingDialog, where HomeRatingListener and HomeClickListener later
 * act on it. Case 1 swaps the banner placeholder for a new AdView and loads a banner. Case 2 hides
 * the loading view and may call onPremiumActivated. Any other index shows the loading view.
 */
package app.actions

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.R
import app.prefs.AppConfig
import app.util.StringUtils
import app.prefs.PreferenceStore
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class HomeActivityRunnable(
    private val activity: HomeActivity,
    private val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                try {
                    // A finishing activity gets no dialog, and the catch below drops any failure
                    // while building or showing it, so in that case the prompt is simply skipped.
                    if (activity.isFinishing) return

                    with(activity) {
                        ratingDialog = Dialog(this, R.style.startdialog)
                        ratingDialog!!.setContentView(R.layout.dialog_rating)
                        ratingDialog!!.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                        ratingDialog!!.window!!.attributes.height = WindowManager.LayoutParams.MATCH_PARENT

                        val rateView = ratingDialog!!.findViewById<View>(R.id.ratingbar) as MaterialRatingBar
                        val remindmevlater = ratingDialog!!.findViewById<View>(R.id.remindmelater) as TextView
                        val notNowView = ratingDialog!!.findViewById<View>(R.id.notnowbtn) as TextView

                        // The rating bar and the two text buttons each get a listener that holds
                        // the activity; HomeClickListener receives 1 for remind-me-later and 2 for
                        // not-now.
                        rateView.onRatingBarChangeListener = HomeRatingListener(this)
                        remindmevlater.setOnClickListener(HomeClickListener(this, 1))
                        notNowView.setOnClickListener(HomeClickListener(this,2))

                        ratingDialog!!.show()
                        // The back button may close the dialog, but a touch outside it does not.
                        ratingDialog!!.setCancelable(true)
                        ratingDialog!!.setCanceledOnTouchOutside(false)
                    }
                } catch (e: Exception) {
                }
            }
            1 -> {
                activity.run {
                    binding().bannerPlaceholder.visibility = View.GONE
                    binding().adContainer.visibility = View.VISIBLE
                    adView = AdView(this)
                    binding().adContainer.addView(adView)
                    loadBanner(getString(R.string.adaptive_banner_ad_unit_id))
                }
            }
            2 -> {
                activity.run {
                    binding().loadingView.visibility = View.GONE
                    // When StringUtils.storedValueEquals reports a match for rmb_bgn_id, that key
                    // is rewritten to por_hgn_id before onPremiumActivated is called.
                    if (StringUtils.storedValueEquals(PreferenceStore, "rmb_bgn_id","get_don_id","get_don_id",false)) {
                        PreferenceStore.putString("rmb_bgn_id", "por_hgn_id")
                        onPremiumActivated()
                    }
                }
            }
            else -> activity.binding().loadingView.visibility = View.VISIBLE
        }
    }
}
