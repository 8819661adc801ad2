package paint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.fragments.MessagesFragment
import com.wellelin.whatstracker.Activities.RestoreMessageActivity

/**
 * Receives the local "NewMsg" broadcast that the notification listener sends after it stored a
 * message, and reloads the screen that registered it: 6 = the chat list of
 * RestoreMessageActivity, 8 = the conversation of MessagesFragment.
 */
class NewMessageReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            6 -> (target as RestoreMessageActivity).loadMessages()
            8 -> (target as MessagesFragment).loadMessages()
        }
    }
}
