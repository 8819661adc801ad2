/*
 * Turns a click on a RecyclerView row into an action chosen by the kind code given at
 * construction. Each instance is bound to one adapter and one position. onClick casts the adapter
 * to the type that kind implies and then applies an options choice, passes a contact click to a
 * ContactSelectionListener, toggles a story's selection, or opens the full-screen story viewer.
 */
package app.click

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.HomeAdListener
import listeners.ContactSelectionListener
import com.wellelin.whatstracker.Activities.StoryFullScreenActivity
import com.wellelin.whatstracker.R
import adapters2.ContactAdapter
import adapters2.StoryAdapter
import adapters2.StoryMessageAdapter

class ItemClickListener(
        private val adapter: RecyclerView.Adapter<*>,
        private val position: Int,
        private val kind: Int
) : View.OnClickListener {

    /**
     * Builds the intent from the StoryAdapter's fragment and is only called from the default
     * branch, where the adapter has already been cast to StoryAdapter.
     */
    private fun createIntent(): Intent {
        val fragment = (adapter as StoryAdapter).fragment
        // A fragment title other than "recent" or "saved" falls back to the web_statuses string.
        val title =
                when (fragment.title) {
                    "recent" -> fragment.getString(R.string.live_status)
                    "saved" -> fragment.getString(R.string.downloaded)
                    else -> fragment.getString(R.string.web_statuses)
                }

        // Passes the clicked position together with the fragment's whole story list, not just the
        // clicked item.
        return Intent(fragment.requireActivity(), StoryFullScreenActivity::class.java)
                .putExtra("title", title)
                .putExtra("position", position)
                .putExtra("storylist", fragment.storyItems)
    }

    override fun onClick(v: View?) {
        // kind must match the adapter's real type, because a failed as-cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                adapter as OptionsMenu
                val dialog = adapter.dialog
                // Only apply the choice when it differs from the current selection
                if (position != adapter.selected) {
                    OptionsDialog.select(dialog, adapter.items[position])
                }
                // Dismisses the popup whether or not the selection changed.
                dialog.popup.dismiss()
            }

            1 -> {
                adapter as ContactAdapter
                val fragment = adapter.mFragment
                (fragment as ContactSelectionListener).onContactClick(position)
            }

            // Kinds 2 and 3 follow the same path through the StoryMessageAdapter's listener.
            2 -> {
                adapter as StoryMessageAdapter
                val fragment = adapter.listener
                (fragment as ContactSelectionListener).onContactClick(position)
            }

            3 -> {
                adapter as StoryMessageAdapter
                val fragment = adapter.listener
                (fragment as ContactSelectionListener).onContactClick(position)
            }

            else -> {
                adapter as StoryAdapter
                // Selection mode on the adapter is checked before selection mode on the fragment.
                // If neither is on, the tap opens the viewer instead of toggling the item.
                when {
                    adapter.selectionMode -> {
                        adapter.storyModelList[position].selected =
                                !(adapter.storyModelList[position].selected)
                        adapter.notifyItemChanged(position)
                    }

                    adapter.fragment.selectionMode -> {
                        adapter.fragment.storyItems[position].selected =
                                !(adapter.fragment.storyItems[position].selected)
                        adapter.fragment.adapter?.notifyItemChanged(position)
                    }

                    else -> adapter.fragment.startActivity(createIntent())
                }
            }
        }
    }
}
