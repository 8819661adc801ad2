/*
 * Handles popup-menu item clicks for two screens, chosen by `mode`. Mode 0 serves
 * SavedMediaActivity and any other value serves StatusSaverActivity, so the activity passed in
 * must match. In both, "select" turns on selection mode in the fragment on the current pager page.
 * "Select all" also flags every item as selected. Both then slide in the activity's action layout
 * if it is hidden. Every click returns true, so the menu treats the event as consumed even for
 * item ids not handled here.
 */
package app.actions

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.fragments.SavedMediaFragment
import app.fragments.StoryFragment
import com.wellelin.whatstracker.Activities.SavedMediaActivity
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R

class MediaMenuClickListener(private val activity: SuperBaseActivity, private val mode: Int) : PopupMenu.OnMenuItemClickListener {


    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (mode) {
            0 -> {
                //mode == SAVED_MEDIA

                val savedMediaActivity = activity as SavedMediaActivity
                //handle menu click in the savedMedia activity

                val id = item.itemId
                if (id == R.id.action_select) {
                    try {
                        savedMediaActivity.selectionMode = true
                        // `as?` yields null when there is no adapter, no fragment at that page or
                        // a fragment of another type. The `?.` call is then skipped. Exceptions
                        // here are only printed, so the action layout still appears.
                        val y: SavedMediaFragment? = savedMediaActivity.pagerAdapter?.getFragment(savedMediaActivity.getBinding().viewPager.currentItem) as? SavedMediaFragment
                        y?.setSelectionMode(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The slide-in runs only from GONE or INVISIBLE, so an already shown layout is
                    // not animated again.
                    if (savedMediaActivity.getBinding().actionLayout.visibility == View.GONE || savedMediaActivity.getBinding().actionLayout.visibility == View.INVISIBLE) {
                        ads.slideIn(savedMediaActivity.getBinding().actionLayout)
                    }
                } else if (id == R.id.action_selectall) {
                    try {
                        savedMediaActivity.selectionMode = true
                        val y: SavedMediaFragment? = savedMediaActivity.pagerAdapter?.getFragment(savedMediaActivity.getBinding().viewPager.currentItem) as? SavedMediaFragment

                        // Page 0 uses the first group list. Every other page index uses the
                        // second.
                        val savedMediaGroups = if (savedMediaActivity.getBinding().viewPager.currentItem == 0) {
                            savedMediaActivity.firstPageGroups
                        } else {
                            savedMediaActivity.secondPageGroups
                        }
                        val s = savedMediaGroups.size

                        // Groups are flagged first, then each item inside every group. A group
                        // with no items still ends up selected.
                        for (i in 0 until s) {
                            (savedMediaGroups[i] ).isSelected = true
                        }
                        //lets select al media for this current Media Type
                        for (i in 0 until savedMediaGroups.size) {
                            for (j in 0 until savedMediaGroups[i].items.size) {
                                (savedMediaGroups[i].items[j]).isSelected = true
                            }
                        }
                        // Selection mode is switched on only after all flags are set, and is
                        // skipped if no SavedMediaFragment was found.
                        y?.setSelectionMode(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (savedMediaActivity.getBinding().actionLayout.visibility == View.GONE || savedMediaActivity.getBinding().actionLayout.visibility == View.INVISIBLE) {
                        ads.slideIn(savedMediaActivity.getBinding().actionLayout)
                    }

                }
                true
            }
            else -> {
                //handle menu click in the statusSaver activity
                val statusSaverActivity = activity as StatusSaverActivity
                // The fragment is looked up once, before branching. It is null for a missing
                // adapter or a page that is not a StoryFragment.
                val storyFragment: StoryFragment? = statusSaverActivity.pagerAdapter?.getFragment(statusSaverActivity.binding.viewPager.currentItem) as? StoryFragment
                val id = item.itemId
                if (id == R.id.action_select) {
                    // `!!` requires actionLayout to exist. `!= VISIBLE` covers both GONE and
                    // INVISIBLE.
                    if (statusSaverActivity.actionLayout!!.visibility != View.VISIBLE) {
                        ads.slideIn(statusSaverActivity.actionLayout!!)
                    }
                    // Plain select only enables selection mode. No item is flagged yet.
                    storyFragment?.setSelectionMode(true)
                } else if (id == R.id.action_selectall) {

                    if (statusSaverActivity.actionLayout!!.visibility != View.VISIBLE) {
                        ads.slideIn(statusSaverActivity.actionLayout!!)
                    }
                    if (storyFragment != null) {
                        try {
                            storyFragment.selectionMode = true
                            // Items are flagged only when the fragment already has an adapter.
                            // Without one, only the fragment's selectionMode changes.
                            if (storyFragment.adapter != null) {

                                for (item2 in storyFragment.storyItems) {
                                    item2.isSelected = true
                                }

                                if (storyFragment.adapter != null) {
                                    // The adapter is handed the now fully selected list and put in
                                    // selection mode. notifyDataSetChanged then redraws every row
                                    // with its new state.
                                    storyFragment.adapter!!.storyModelList = storyFragment.storyItems
                                    storyFragment.adapter!!.selectionMode = true
                                    storyFragment.adapter!!.notifyDataSetChanged()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                true
            }
        }
    }

}
