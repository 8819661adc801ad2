/*
 * Room DAO for the visited list: it reads and clears the visitedlist table, reads notification
 * rows newest first, and inserts visited rows.
 */
package com.wellelin.whatstracker.Data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.NotificationModel;
import app.model.VisitedModel;

/** The visited list, and the chat rows it is built from. */
@Dao
public interface ContactsDao
{
    @Query("SELECT * from visitedlist")
    List<VisitedModel> getVisited();

    @Query("DELETE from visitedlist")
    void deleteAllVisited();

    @Query("SELECT * from notification ORDER BY Post_Time DESC")
    List<NotificationModel> getAll();

    /**
     * REPLACE overwrites a row whose key clashes; the returned long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVisited(VisitedModel visited);
}
