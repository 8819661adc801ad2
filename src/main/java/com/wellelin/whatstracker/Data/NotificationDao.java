package com.wellelin.whatstracker.Data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.NotificationModel;
import app.model.VisitorModel;

/** Chat rows (one per sender and messenger package) and the visitor list. */
@Dao
public interface NotificationDao
{
    /** Newest chat first. */
    @Query("SELECT * from notification ORDER BY Post_Time DESC")
    List<NotificationModel> getAllNotification();

    @Query("SELECT * from notification ORDER BY Post_Time DESC")
    List<NotificationModel> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NotificationModel notification);

    /** Returns the number of rows changed: 0 when the sender has no row for that package yet. */
    @Query("UPDATE notification SET LastMessage = :lastMessage, Post_Time = :postTime WHERE UserName = :userName and PackageName = :packageName")
    int update(long postTime, String lastMessage, String userName, String packageName);

    @Query("SELECT * from visitormodel")
    List<VisitorModel> getVisitors();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVisitor(VisitorModel visitor);

    @Query("DELETE from visitormodel")
    void deleteAllVisitors();
}
