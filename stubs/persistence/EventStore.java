// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package persistence;

import android.database.sqlite.SQLiteDatabase;

public class EventStore {
    public SQLiteDatabase getDatabase() {
        throw new UnsupportedOperationException("plain stand-in");
    }
}
