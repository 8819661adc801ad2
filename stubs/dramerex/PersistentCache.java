// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.io.File;

public class PersistentCache {
    public Storage storage;

    /** The storage read through field storage. */
    public static class Storage {
        public boolean directoryExists;
        public File directory;

        public File resolveFile(String filename) {
            return null;
        }
    }
}
