// Stand-in for the renamed kotlinx.coroutines IO dispatcher (Dispatchers.IO) called by the app branch (onBillingSetupFinished) of app/media/Reflection.kt; hands on to kotlinx.coroutines.
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class BackgroundScheduler {
    private BackgroundScheduler() {
    }

    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();
}
