package search

import android.text.Editable
import android.text.TextWatcher
import adapters2.StoryMessageAdapter
import com.wellelin.whatstracker.Activities.RestoreMessageActivity

/**
 * The search box of RestoreMessageActivity (kind 2): shows only the chats whose name contains the
 * typed text (any case); an empty box shows all. The filtered list becomes the activity's
 * messageList, so a tapped row opens the right chat.
 */
class SearchTextWatcher(private val activity: RestoreMessageActivity, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val all = activity.database.notificationDao()?.allNotification ?: return
        val text = s?.toString()?.trim().orEmpty()
        val list = if (text.isEmpty()) all else all.filter { it.username.contains(text, ignoreCase = true) }
        activity.messageList = list
        activity.getBinding().recycledView.adapter = StoryMessageAdapter(activity, activity, list)
    }
}
