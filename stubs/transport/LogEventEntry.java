// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package transport;

import delivery.Priority;

public class LogEventEntry {
    public LogEventEntry withPriority(Priority priority) {
        return this;
    }
}
