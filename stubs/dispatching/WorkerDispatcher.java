// Stand-in for the renamed main-thread coroutine dispatcher used by the app branch (onPurchasesUpdated) of app/dispatch/MultiCallback.kt; hands on to kotlinx.coroutines Dispatchers.Main.
package dispatching;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class WorkerDispatcher {
    private WorkerDispatcher() {
    }

    public static final MainCoroutineDispatcher instance = Dispatchers.getMain();
}
