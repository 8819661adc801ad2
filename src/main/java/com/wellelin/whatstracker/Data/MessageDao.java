package com.wellelin.whatstracker.Data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.NotificationMessageModel;

/** The captured messages. */
@Dao
public interface MessageDao
{
    @Query("SELECT * FROM message WHERE UserName = :userName")
    List<NotificationMessageModel> messagesOfUSer(String userName);

    /** Returns the new row's ID. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NotificationMessageModel message);

    @Query("UPDATE message SET Isdeleted = 1 WHERE ID = :id")
    int markDeleted(int id);

    /** "Clear chat": the sender's messages go, the chat row stays. */
    @Query("DELETE FROM message WHERE UserName = :userName")
    void clearUserNotifications(String userName);

    @Query("DELETE FROM notification WHERE UserName = :userName")
    void deleteUserRow(String userName);

    /** "Delete user": the sender's messages and chat row go. */
    default void deleteUserMessages(String userName)
    {
        clearUserNotifications(userName);
        deleteUserRow(userName);
    }
}
