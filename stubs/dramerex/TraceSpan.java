// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.io.Closeable;

public class TraceSpan implements Closeable {
    public void recordError(Throwable error) {
    }

    public void markFailed(Throwable error) {
    }

    @Override
    public void close() {
    }
}
