// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import droppedlogs.DropReason;

public class LogStore implements LogStoreOpener, LogEventStore {
    public Clock clock;
    public Config config;

    public SQLiteDatabase database() {
        throw new UnsupportedOperationException("plain stand-in");
    }

    public static Object mapCursor(Cursor cursor, Object mapper) {
        return null;
    }

    public void recordDropped(int count, DropReason reason, String name) {
    }

    public Object inTransaction(Object work) {
        return null;
    }

    public interface Clock {
        long getTime();
    }

    public static class Config {
        public long retentionMs;
    }
}
