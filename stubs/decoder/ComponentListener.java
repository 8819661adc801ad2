// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package decoder;

import listeners.ListenerEvent;
import media.PeriodId;

public class ComponentListener {
    public Player player;

    public static class Player {
        public AnalyticsCollector analyticsCollector;
    }

    public static class AnalyticsCollector {
        public PeriodQueueTracker periodQueueTracker;

        public Object generateEventTime(PeriodId periodId) {
            return null;
        }

        public void sendEvent(Object eventTime, int eventFlag, ListenerEvent event) {
        }
    }

    public static class PeriodQueueTracker {
        public Object playingPeriod;
    }
}
