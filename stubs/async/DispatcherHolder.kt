// Stand-in for the renamed kotlinx.coroutines Dispatchers object (its Default dispatcher) called by the app branch (onBillingSetupFinished) of app/media/Reflection.kt; hands on to kotlinx.coroutines.
package async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}
