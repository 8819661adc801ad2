// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.database.sqlite.SQLiteDatabase;

public class AdDatabase {
    public static void prepare(AdDatabase database, SQLiteDatabase db) {
    }
}
