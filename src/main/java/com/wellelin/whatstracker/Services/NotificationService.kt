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
 * `notification` (or adds it) and adds the message to `message`; when that notification is
 * removed, its message is marked deleted. Each change is announced with the local broadcast
 * "NewMsg", which the chat list and the open conversation listen for.
 */
class NotificationService : NotificationListenerService() {

    private var database: NotificationDatabase? = null

    /** Notification key -> ID of the message row stored for it. */
    private val messageIds = HashMap<String, Int>()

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
        val extras = notification.extras ?: return
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: return
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return
        if (title.isEmpty() || text.isEmpty()) return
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
        sendNewMessage()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        val id = messageIds.remove(sbn.key) ?: return
        database().messageDao().markDeleted(id)
        sendNewMessage()
    }

    private fun sendNewMessage() {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("NewMsg"))
    }
}
