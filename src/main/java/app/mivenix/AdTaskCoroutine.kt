package app.mivenix

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.fragments.StoryFragment
import app.model.MediaItem2
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import kotlin.coroutines.Continuation

/**
 * Suspend block shared by two callers; [kind] selects the work. The continuation argument of the
 * constructors is not used (callers pass null).
 * Kind 0 (PrefsStore edit): stores the Long [second] under the key [first] (null removes it).
 * Kind 11 (on Main after StatusCoroutine kind 1 deleted the selected items): shows the remaining
 * [third] list in the StoryFragment [second] and leaves selection mode on StatusSaverActivity [first].
 */
@Suppress("UNCHECKED_CAST")
class AdTaskCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) :
        this(first, second, null, continuation, kind)

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val prefs = receiver as MutablePreferences
                val key = longPreferencesKey(first as String)
                val value = second as Long?
                if (value != null) prefs[key] = value else prefs.remove(key)
            }
            else -> {
                val activity = first as StatusSaverActivity
                val fragment = second as StoryFragment?
                val items = third as ArrayList<MediaItem2>
                fragment?.setStories(fragment.title, items)
                activity.clearSelection(true)
            }
        }
    }
}
