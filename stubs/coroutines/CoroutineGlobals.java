// Stand-in for the renamed kotlinx.coroutines Dispatchers object read by the app branch (onPurchasesUpdated) of app/dispatch/MultiCallback.kt; hands on to kotlinx.coroutines.Dispatchers.
package coroutines;

import kotlinx.coroutines.Dispatchers;

public final class CoroutineGlobals {
    private CoroutineGlobals() {
    }

    public static final Dispatchers scheduler = Dispatchers.INSTANCE;
}
