package com.wellelin.whatstracker.Services

import android.app.Notification
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.model.NotificationMessageModel
import app.model.NotificationModel
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.Data.NotificationDatabase

/**
 * Fills "NotificationDB" from the messenger's notifications (the restore screen asks the user to
 * grant this listener access). A posted message notification updates the sender's chat row in
 * `notification` (or adds it) and adds the message to `message`, once per text of a notification
 * key. When the messenger reposts that key with its deletion notice, the message stored for the
 * key is marked deleted; a removal (read or dismissed) marks nothing. Each change is announced with
 * the local broadcast "NewMsg", which the chat list and the open conversation listen for.
 */
class NotificationService : NotificationListenerService() {

    private var database: NotificationDatabase? = null

    /** Notification key -> ID of the message row stored for it, and its text. */
    private val messageIds = HashMap<String, Int>()
    private val messageTexts = HashMap<String, String>()

    private fun database(): NotificationDatabase {
        return database ?: Room.databaseBuilder(applicationContext, NotificationDatabase::class.java, "NotificationDB")
            .allowMainThreadQueries()
            .addMigrations(MyApplication.instance.firstMigration, MyApplication.instance.secondMigration)
            .build()
            .also { database = it }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (sbn.packageName != "com.whatsapp" && sbn.packageName != "com.whatsapp.w4b") return
        val notification = sbn.notification ?: return
        // The summary of several chats is no message of its own.
        if (notification.flags and Notification.FLAG_GROUP_SUMMARY != 0) return
        // Ongoing notices (e.g. an active web session) are no messages.
        if (notification.flags and (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE) != 0) return
        val extras = notification.extras ?: return
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: return
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return
        if (title.isEmpty() || text.isEmpty()) return
        // The sender deleted the message: the messenger reposts its key with this notice.
        if (text == DELETED_NOTICE) {
            val id = messageIds[sbn.key] ?: return
            database().messageDao().markDeleted(id)
            sendNewMessage()
            return
        }
        // The messenger reposts a key on each update; only a new text is a new message.
        if (messageTexts[sbn.key] == text) return
        // In a group the chat is the group and the title names the sender.
        val group = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()
        val userName = if (group.isNullOrEmpty()) title else group
        val senderName = if (group.isNullOrEmpty()) "" else title
        val postTime = sbn.postTime

        val db = database()
        val dao = db.notificationDao()
        if (dao.update(postTime, text, userName, sbn.packageName) == 0) {
            dao.insert(NotificationModel(0, postTime, userName, text, sbn.packageName))
        }
        val id = db.messageDao().insert(NotificationMessageModel(postTime, userName, text, senderName))
        messageIds[sbn.key] = id.toInt()
        messageTexts[sbn.key] = text
        sendNewMessage()
    }

    private fun sendNewMessage() {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("NewMsg"))
    }

    private companion object {
        const val DELETED_NOTICE = "This message was deleted"
    }
}
