// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchContexts {
    private LaunchContexts() {
    }

    public static final CoroutineContext base = EmptyCoroutineContext.INSTANCE;
}
