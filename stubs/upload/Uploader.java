// Plain stand-in for a library internal used by the library branches of app/dispatch/MultiCallback.kt and app/task/DispatchRunner.kt.
package upload;

import transport.LogEventEntry;

public class Uploader {
    public Object eventStore;
    public Object scheduler;

    public void logAndUpdateState(LogEventEntry entry, int attempt) {
    }
}
