// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import kotlin.coroutines.CoroutineContext;

public final class ContextKeys {
    private ContextKeys() {
    }

    public static final CoroutineContext.Key<?> adScopeKey = new CoroutineContext.Key<CoroutineContext.Element>() {
    };
}
