// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.util.Map;

public class SpanFactory {
    public static TraceSpan startChildSpan(SpanFactory factory, CuiName name, Map<String, Object> attributes, Object options) {
        return new TraceSpan();
    }
}
