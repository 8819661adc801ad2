/*
 * Collapses the ad placeholder of the screen its kind selects, casting the held activity to that
 * screen's class; because it changes views, it belongs on the main thread.
 */
package uitasks

import android.app.Activity
import android.view.View
import com.wellelin.whatstracker.Activities.DirectChatActivity
import com.wellelin.whatstracker.Activities.SearchProfileActivity

/** No native ad could be loaded: kind 11 hides DirectChat's ad area, kind 12 SearchProfile's. */
class ActivityRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val binding = (activity as DirectChatActivity).binding()
                binding.adProgress.visibility = View.GONE
                binding.adContainer.visibility = View.GONE
            }
            else -> {
                // Any kind other than 11 lands here, so the activity must then be a
                // SearchProfileActivity or the cast throws.
                val searchActivity = activity as SearchProfileActivity
                searchActivity.loadingView?.visibility = View.GONE
                searchActivity.binding().adContainer.visibility = View.GONE
            }
        }
    }
}
