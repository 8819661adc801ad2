// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import java.util.concurrent.CancellationException;

public class CancelledError extends RuntimeException {
    public CancelledError(CancellationException cause) {
        super(cause);
    }
}
