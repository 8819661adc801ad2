/*
 * Starts story selection mode on a long press. It marks the pressed item in the fragment's
 * storyItems, pushes that list and the mode into the fragment's adapter, and rebinds all rows. It
 * then shows StatusSaverActivity's action layout if that layout is not visible.
 */
package adapters2

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.fragments.StoryFragment
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import com.wellelin.whatstracker.Application.MyApplication

class StoryLongClickListener(val adapter: StoryAdapter, val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val fragment: StoryFragment = adapter.fragment
        // Once the fragment is in selection mode, further long presses change nothing but are
        // still consumed by returning true.
        if (!fragment.selectionMode) {
            fragment.selectionMode = true
            fragment.storyItems[position].selected = true
            val adapter: StoryAdapter? = fragment.adapter
            if (adapter != null) {
                adapter.storyModelList = fragment.storyItems
                adapter.selectionMode = true
                adapter.notifyDataSetChanged()
            }
            val activity: FragmentActivity? = fragment.activity
            if (activity is StatusSaverActivity) {
                val activity = activity
                // The !! throws NullPointerException if actionLayout is null.
                val linearLayout: LinearLayout = activity.actionLayout!!
                if (linearLayout.getVisibility() != View.VISIBLE) {
                    ads.slideIn(activity.actionLayout!!)
                }
            }
        }
        return true
    }
}
