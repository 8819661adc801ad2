/*
 * Feeds built `StatusBarNotification`s straight into `NotificationService` and then opens
 * `RestoreMessageActivity` to check what it stored. The chat list has one row per sender or group,
 * newest first, showing its newest message. Tapping a row opens the conversation, oldest first,
 * and a later "This message was deleted" under the same key marks that message. Other tests cover
 * the time label under another locale, the prompt shown without listener access, and the notices
 * the service skips.
 */
package com.wellelin.whatstracker.Activities

import android.app.Notification
import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Services.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RestoreMessageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * `StatusBarNotification` builds its key from package, id, tag and user, so posting the same
     * package and id again reuses the key. `group` goes into `EXTRA_CONVERSATION_TITLE`, `summary`
     * makes a group summary, and `time` becomes the post time.
     */
    private fun notification(pkg: String, id: Int, title: String, text: String, time: Long,
                             group: String? = null, summary: Boolean = false, ongoing: Boolean = false): StatusBarNotification {
        val builder = Notification.Builder(app, "chats").setContentTitle(title).setContentText(text)
            .setSmallIcon(android.R.drawable.ic_dialog_info).setOngoing(ongoing)
        if (group != null) builder.setExtras(Bundle().apply { putCharSequence(Notification.EXTRA_CONVERSATION_TITLE, group) })
        if (summary) builder.setGroup("chats").setGroupSummary(true)
        return StatusBarNotification(pkg, pkg, id, null, 0, 0, builder.build(), Process.myUserHandle(), null, time)
    }

    /**
     * Access is granted by listing the service's flattened component in
     * `enabled_notification_listeners`.
     */
    private fun grantListenerAccess() = Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        ComponentName(app, NotificationService::class.java).flattenToString())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Each row as "header: text", the header left out while hidden. */
    private fun rows(list: RecyclerView, first: Int, second: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val head = row.findViewById<TextView>(first)
            (if (head.visibility == View.VISIBLE) head.text.toString() + ": " else "") + row.findViewById<TextView>(second).text
        }
    }

    @Test
    fun notificationsFromTwoSendersAreListedOpenedMarkedDeletedAndRefreshed() {
        grantListenerAccess()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val now = System.currentTimeMillis()
        service.onNotificationPosted(notification("com.whatsapp", 1, "Alice", "hello", now - 3000))
        service.onNotificationPosted(notification("com.whatsapp", 2, "Alice", "are you there?", now - 2000))
        // The `com.whatsapp.w4b` package is accepted too. Bob's Shop, at now minus 1000, is newer
        // than Alice's latest message at now minus 2000, so it comes first.
        service.onNotificationPosted(notification("com.whatsapp.w4b", 3, "Bob's Shop", "order ready", now - 1000))

        val activity = Robolectric.buildActivity(RestoreMessageActivity::class.java).setup().get()
        idle()
        val chats = activity.findViewById<RecyclerView>(R.id.recycled_view)
        // With access granted, the permission panel stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.permission).visibility)
        assertEquals(listOf("Bob's Shop: order ready", "Alice: are you there?"), rows(chats, R.id.username, R.id.message))

        // "NewMsg" from the service reloads the list: Alice's chat moves up with her newest message.
        service.onNotificationPosted(notification("com.whatsapp", 4, "Alice", "call me", now))
        idle()
        assertEquals(listOf("Alice: call me", "Bob's Shop: order ready"), rows(chats, R.id.username, R.id.message))

        // Tapping Alice's row hides the list card and shows her three messages, oldest first.
        chats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.containerlayout).performClick()
        idle()
        assertTrue(activity.isDetailShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardview).visibility)
        assertEquals("Alice", activity.findViewById<TextView>(R.id.profilename).text.toString())
        val conversation = activity.findViewById<RecyclerView>(R.id.mrecycle_view)
        assertEquals(listOf("hello", "are you there?", "call me"), rows(conversation, R.id.tilename, R.id.messages))

        // Read or dismissed notifications and reposts of the same text change nothing; the sender's
        // deletion reposts the key with the notice, and the open conversation marks that message.
        service.onNotificationRemoved(notification("com.whatsapp", 1, "Alice", "hello", now - 3000))
        service.onNotificationPosted(notification("com.whatsapp", 4, "Alice", "call me", now))
        // Id 2 is the key of "are you there?", so the notice replaces no row. It puts a "Deleted
        // Message" header on that message, while the removal and the same-text repost change
        // nothing.
        service.onNotificationPosted(notification("com.whatsapp", 2, "Alice", "This message was deleted", now + 1000))
        idle()
        assertEquals(listOf("hello", "Deleted Message: are you there?", "call me"),
            rows(conversation, R.id.tilename, R.id.messages))

        // Back shows the list card again, still with two chats.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardview).visibility)
        assertEquals(2, chats.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "de")
    fun aChatOfTodayShowsItsTimeWhateverTheLanguage() {
        grantListenerAccess()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val now = System.currentTimeMillis()
        service.onNotificationPosted(notification("com.whatsapp", 1, "Alice", "hallo", now))
        val activity = Robolectric.buildActivity(RestoreMessageActivity::class.java).setup().get()
        idle()
        // A chat from today shows its time in the `hh:mm a` pattern, uppercased; here the date
        // view is the header and the username the body.
        val time = SimpleDateFormat("hh:mm a").format(Date(now)).uppercase(Locale.ENGLISH)
        assertEquals(listOf("$time: Alice"), rows(activity.findViewById(R.id.recycled_view), R.id.date, R.id.username))
    }

    @Test
    fun withoutNotificationAccessTheScreenAsksForItAndOpensTheListenerSettings() {
        // Set, not left unset: NotificationManagerCompat keeps the last non-null value in a static cache.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val activity = Robolectric.buildActivity(RestoreMessageActivity::class.java).setup().get()
        // Without access, the permission panel replaces the deleted-message layout, and its button
        // starts the notification listener settings action.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.permission).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.deletedmsglayout).visibility)
        activity.findViewById<View>(R.id.get_permission).performClick()
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun serviceKeepsGroupChatsUnderTheGroupAndSkipsOtherAppsSummariesAndOngoingNotices() {
        grantListenerAccess()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val now = System.currentTimeMillis()
        // The group title names the chat. Another app's notice, a group summary and an ongoing
        // notice are all skipped, and the later notice under key 1 marks Carol's message with her
        // name: "Deleted Message by Carol".
        service.onNotificationPosted(notification("com.whatsapp", 1, "Carol", "see you", now - 1000, group = "Team"))
        service.onNotificationPosted(notification("com.other.app", 2, "Eve", "spam", now))
        service.onNotificationPosted(notification("com.whatsapp", 3, "2 new messages", "summary", now, summary = true))
        service.onNotificationPosted(notification("com.whatsapp", 4, "WhatsApp Web", "currently active", now, ongoing = true))
        service.onNotificationPosted(notification("com.whatsapp", 1, "Carol", "This message was deleted", now, group = "Team"))

        val activity = Robolectric.buildActivity(RestoreMessageActivity::class.java).setup().get()
        idle()
        val chats = activity.findViewById<RecyclerView>(R.id.recycled_view)
        assertEquals(listOf("Team: see you"), rows(chats, R.id.username, R.id.message))
        chats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.containerlayout).performClick()
        idle()
        assertEquals(listOf("Deleted Message by Carol: see you"),
            rows(activity.findViewById(R.id.mrecycle_view), R.id.tilename, R.id.messages))
    }
}
