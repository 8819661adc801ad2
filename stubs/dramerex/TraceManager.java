// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.util.Map;

public final class TraceManager {
    private TraceManager() {
    }

    public static SpanContext parentContext() {
        return new SpanContext();
    }

    public static TraceSpan startSpan(CuiName name, Map<String, Object> attributes, boolean root) {
        return new TraceSpan();
    }

    public static Trace currentTrace() {
        return new Trace();
    }

    /** The context returned by parentContext(). */
    public static class SpanContext {
        public TraceSpan activeSpan;
    }

    /** The trace returned by currentTrace(). */
    public static class Trace {
        public Event event() {
            return new Event();
        }
    }

    /** The event returned by Trace.event(). */
    public static class Event {
        public int eventCode;
        public GmsgEvent gmsgEvent;
    }
}
