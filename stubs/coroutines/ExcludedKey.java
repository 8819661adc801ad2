// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package coroutines;

import kotlin.coroutines.CoroutineContext;

public final class ExcludedKey implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final ExcludedKey instance = new ExcludedKey();

    private ExcludedKey() {
    }
}
