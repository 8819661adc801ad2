// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import kotlinx.coroutines.TimeoutCancellationException;

public class TimeoutError extends RuntimeException {
    public TimeoutError(TimeoutCancellationException cause) {
        super(cause);
    }
}
