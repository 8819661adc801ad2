package com.wellelin.whatstracker.Data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.NotificationMessageModel;
import app.model.NotificationModel;
import app.model.VisitedModel;
import app.model.VisitorModel;

/**
 * The "NotificationDB" database: one row per chat in {@code notification}, one row per captured
 * message in {@code message}, and the profile tracker's {@code visitedlist} / {@code visitormodel}.
 * Version 3; the two migrations are ads.DatabaseMigration, held by MyApplication.
 */
@Database(
        entities = {NotificationModel.class, NotificationMessageModel.class, VisitedModel.class, VisitorModel.class},
        version = 3,
        exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase
{
    public abstract NotificationDao notificationDao();

    public abstract MessageDao messageDao();

    public abstract ContactsDao contactsDao();
}
