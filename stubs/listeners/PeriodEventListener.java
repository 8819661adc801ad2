// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package listeners;

import payloads.EventPayload;

public interface PeriodEventListener {
    void onPeriodEvent(int index, Object key, EventPayload payload);
}
