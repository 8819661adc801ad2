/*
 * Sets up and checks the SQLite schema of four tables (notification, message, visitedlist and
 * visitormodel) for the given NotificationDatabase_Impl. a creates the tables and a
 * room_master_table row that holds an identity hash. b drops the four tables, and d hands the
 * connection to the database's invalidation tracker. g compares each table's expected columns with
 * the table info y7.g_2.a builds from the connection, and returns a failed x0_2 with a description
 * at the first mismatch. The SQL in a and the column maps in g describe the same schema and have
 * to be edited together.
 */
package app.model;

import androidx.room.x0_2;
import androidx.room.y0_2;

import com.wellelin.whatstracker.Data.NotificationDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ads.internal2.a0_2;

public final class DatabaseOpenCallback extends y0_2
{
    /**
     * Owning database instance; d is the only method that uses it.
     */
    public final NotificationDatabase_Impl database;

    public DatabaseOpenCallback(NotificationDatabase_Impl database)
    {
        // The first hex string is the same identity hash that a writes into room_master_table, so
        // changing one without the other leaves the two values different.
        super(3, "0f8e79a04ac540167def03467cd0e09f", "8b939547a93c8d0ac26f435a4324627f");

        this.database = database;
    }

    @Override
    public void f(e8.a_2 db)
    {
        a0_2.e(db);
    }

    @Override
    public void b(e8.a_2 db)
    {
        // Drops all four tables. IF EXISTS keeps this from failing when a table was never created.
        // room_master_table is not dropped here.
        cq.b_2.q(db, "DROP TABLE IF EXISTS `notification`");
        cq.b_2.q(db, "DROP TABLE IF EXISTS `message`");
        cq.b_2.q(db, "DROP TABLE IF EXISTS `visitedlist`");
        cq.b_2.q(db, "DROP TABLE IF EXISTS `visitormodel`");
    }

    @Override
    public void a(e8.a_2 db)
    {
        // Each CREATE uses IF NOT EXISTS, so a table that already exists keeps its columns and
        // rows. Every id column is an AUTOINCREMENT INTEGER primary key, which the nullif(?, 0) in
        // EntityInsertAdapter's insert SQL relies on to get a fresh id.
        cq.b_2.q(db, "CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `LastMessage` TEXT NOT NULL, `PackageName` TEXT NOT NULL, `Post_Time` INTEGER NOT NULL)");
        cq.b_2.q(db, "CREATE TABLE IF NOT EXISTS `message` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `Message` TEXT NOT NULL, `Post_Time` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Isdeleted` INTEGER NOT NULL)");
        cq.b_2.q(db, "CREATE TABLE IF NOT EXISTS `visitedlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `phonenumber` TEXT NOT NULL)");
        cq.b_2.q(db, "CREATE TABLE IF NOT EXISTS `visitormodel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `phonenumber` TEXT NOT NULL)");
        cq.b_2.q(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps one row in room_master_table and overwrites
        // its hash instead of adding a second row.
        cq.b_2.q(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f8e79a04ac540167def03467cd0e09f')");
    }

    @Override
    public void c(e8.a_2 db)
    {

    }

    @Override
    public void e(e8.a_2 db)
    {

    }

    @Override
    public void d(e8.a_2 connection)
    {
        // Passes the open connection to the owning database's invalidation tracker setup.
        database.internalInitInvalidationTracker(connection);
    }

    @Override
    public x0_2 g(e8.a_2 connection)
    {

        // Checks the tables in a fixed order (notification, message, visitedlist, visitormodel)
        // and returns at the first one whose expected y7.k_2 is not equal to the one read from the
        // connection, so later tables go unchecked once one fails. The failure text names the
        // table and its model class and prints both the expected and the found description.
        Map<String, y7.f_2> columnsNotificationModel = new HashMap<String, y7.f_2>(5);
        // Each entry mirrors one column of the CREATE statement in a: its name, its declared type,
        // and a first argument of 1 only for the primary key column, 0 for the others.
        columnsNotificationModel.put("id", new y7.f_2(1, 1, "id", "INTEGER", null, true));
        columnsNotificationModel.put("UserName", new y7.f_2(0, 1, "UserName", "TEXT", null, true));
        columnsNotificationModel.put("LastMessage", new y7.f_2(0, 1, "LastMessage", "TEXT", null, true));
        columnsNotificationModel.put("PackageName", new y7.f_2(0, 1, "PackageName", "TEXT", null, true));
        columnsNotificationModel.put("Post_Time", new y7.f_2(0, 1, "Post_Time", "INTEGER", null, true));
        // The SQL declares no foreign keys or indices, so both expected sets are empty.
        Set foreignKeysNotificationModel = new HashSet<>(0);
        Set indicesNotificationModel = new HashSet<>(0);
        y7.k_2 infoNotificationModel = new y7.k_2("notification", columnsNotificationModel, foreignKeysNotificationModel, indicesNotificationModel);
        y7.k_2 existingNotificationModel = y7.g_2.a(connection, "notification");
        if (!infoNotificationModel.equals(existingNotificationModel))
        {
            return new x0_2(false, "notification(com.wellelin.whatstracker.Data.NotificationModel).\n"
                    + " Expected:\n" + infoNotificationModel + "\n"
                    + " Found:\n" + existingNotificationModel);
        }
        Map<String, y7.f_2> columnsNotificationMessageModel = new HashMap<String, y7.f_2>(6);
        // This table's key is spelled ID in upper case, as in its CREATE statement and in
        // MarkMessageDeleted's WHERE clause, unlike the id of the other three tables.
        columnsNotificationMessageModel.put("ID", new y7.f_2(1, 1, "ID", "INTEGER", null, true));
        columnsNotificationMessageModel.put("UserName", new y7.f_2(0, 1, "UserName", "TEXT", null, true));
        columnsNotificationMessageModel.put("Message", new y7.f_2(0, 1, "Message", "TEXT", null, true));
        columnsNotificationMessageModel.put("Post_Time", new y7.f_2(0, 1, "Post_Time", "INTEGER", null, true));
        columnsNotificationMessageModel.put("Name", new y7.f_2(0, 1, "Name", "TEXT", null, true));
        columnsNotificationMessageModel.put("Isdeleted", new y7.f_2(0, 1, "Isdeleted", "INTEGER", null, true));
        Set foreignKeysNotificationMessageModel = new HashSet<>(0);
        Set indicesNotificationMessageModel = new HashSet<>(0);
        y7.k_2 infoNotificationMessageModel = new y7.k_2("message", columnsNotificationMessageModel, foreignKeysNotificationMessageModel, indicesNotificationMessageModel);
        y7.k_2 existingNotificationMessageModel = y7.g_2.a(connection, "message");
        if (!infoNotificationMessageModel.equals(existingNotificationMessageModel))
        {
            return new x0_2(false, "message(com.wellelin.whatstracker.Data.NotificationMessageModel).\n"
                    + " Expected:\n" + infoNotificationMessageModel + "\n"
                    + " Found:\n" + existingNotificationMessageModel);
        }
        // visitedlist and visitormodel have identical column sets; only the table name passed to
        // y7.k_2 and y7.g_2.a tells the two checks apart.
        Map<String, y7.f_2> columnsVisitedModel = new HashMap<String, y7.f_2>(3);
        columnsVisitedModel.put("id", new y7.f_2(1, 1, "id", "INTEGER", null, true));
        columnsVisitedModel.put("UserName", new y7.f_2(0, 1, "UserName", "TEXT", null, true));
        columnsVisitedModel.put("phonenumber", new y7.f_2(0, 1, "phonenumber", "TEXT", null, true));
        Set foreignKeysVisitedModel = new HashSet<>(0);
        Set indicesVisitedModel = new HashSet<>(0);
        y7.k_2 infoVisitedModel = new y7.k_2("visitedlist", columnsVisitedModel, foreignKeysVisitedModel, indicesVisitedModel);
        y7.k_2 existingVisitedModel = y7.g_2.a(connection, "visitedlist");
        if (!infoVisitedModel.equals(existingVisitedModel))
        {
            return new x0_2(false, "visitedlist(com.wellelin.whatstracker.Data.VisitedModel).\n"
                    + " Expected:\n" + infoVisitedModel + "\n"
                    + " Found:\n" + existingVisitedModel);
        }
        Map<String, y7.f_2> columnsVisitorModel = new HashMap<String, y7.f_2>(3);
        columnsVisitorModel.put("id", new y7.f_2(1, 1, "id", "INTEGER", null, true));
        columnsVisitorModel.put("UserName", new y7.f_2(0, 1, "UserName", "TEXT", null, true));
        columnsVisitorModel.put("phonenumber", new y7.f_2(0, 1, "phonenumber", "TEXT", null, true));
        Set foreignKeysVisitorModel = new HashSet<>(0);
        Set indicesVisitorModel = new HashSet<>(0);
        y7.k_2 infoVisitorModel = new y7.k_2("visitormodel", columnsVisitorModel, foreignKeysVisitorModel, indicesVisitorModel);
        y7.k_2 existingVisitorModel = y7.g_2.a(connection, "visitormodel");
        if (!infoVisitorModel.equals(existingVisitorModel))
        {
            return new x0_2(false, "visitormodel(com.wellelin.whatstracker.Data.VisitorModel).\n"
                    + " Expected:\n" + infoVisitorModel + "\n"
                    + " Found:\n" + existingVisitorModel);
        }
        // Reached only when all four tables matched; success carries no message.
        return new x0_2(true, null);
    }
}
