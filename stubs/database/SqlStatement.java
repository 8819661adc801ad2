// Stand-in for the prepared SQLite statement used by the Room query blocks of app/range/Dispatcher.kt (app branches 27-29); hands on to the served androidx.sqlite SupportSQLiteDatabase.
package database;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.Locale;

/**
 * A query (SELECT, PRAGMA, WITH, VALUES, EXPLAIN) is read row by row through a cursor: each
 * {@link #step()} moves to the next row and returns false after the last. Any other statement is
 * executed by the first step(), which returns false.
 */
public class SqlStatement implements AutoCloseable {
    private final SupportSQLiteDatabase db;
    private final String sql;
    private final boolean query;
    private Cursor cursor;
    private boolean executed;

    SqlStatement(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        this.query = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH")
                || head.startsWith("VALUES") || head.startsWith("EXPLAIN");
    }

    private Cursor cursor() {
        if (!query) {
            throw new IllegalStateException("not a query: " + sql);
        }
        if (cursor == null) {
            cursor = db.query(sql);
        }
        return cursor;
    }

    public boolean step() {
        if (query) {
            return cursor().moveToNext();
        }
        if (!executed) {
            executed = true;
            db.execSQL(sql);
        }
        return false;
    }

    public int getColumnCount() {
        return query ? cursor().getColumnCount() : 0;
    }

    public String getColumnName(int index) {
        return cursor().getColumnName(index);
    }

    public long getLong(int index) {
        return cursor().getLong(index);
    }

    public boolean isNull(int index) {
        return cursor().isNull(index);
    }

    public String getText(int index) {
        return cursor().getString(index);
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
