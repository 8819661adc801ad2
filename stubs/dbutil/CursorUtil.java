// Stand-in for the Room statement helper used by the Room query block of app/range/Dispatcher.kt (app branch 27); reads the column names of the served SQLite query.
package dbutil;

import database.SqlStatement;

public final class CursorUtil {
    private CursorUtil() {
    }

    /** The index of the result column named {@code name}, or -1 when there is none. */
    public static int getColumnIndex(SqlStatement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }
}
