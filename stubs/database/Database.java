// Stand-in for the SQLite connection handed to the Room query blocks of app/range/Dispatcher.kt (app branches 27-29); hands on to the served androidx.sqlite SupportSQLiteDatabase.
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Database {
    private final SupportSQLiteDatabase db;

    public Database(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public SqlStatement prepare(String sql) {
        return new SqlStatement(db, sql);
    }
}
