// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package app.holder;

import delivery.Priority;

import java.util.Map;

public class SchedulerConfig {
    public Map<Priority, Object> configs;

    public long getScheduleDelay(Priority priority, long nextRequestMs, int attemptNumber) {
        return 0L;
    }
}
