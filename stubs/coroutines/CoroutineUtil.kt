// Stand-in for the renamed kotlinx.coroutines CoroutineScope(context) and launch(...) called by the app branch (onPurchasesUpdated) of app/dispatch/MultiCallback.kt; hands on to kotlinx.coroutines.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineUtil {
    /** CoroutineScope(context). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * scope.launch(context, block). A null [context] means the scope's own context; [defaultsMask]
     * is the mask of defaulted arguments of the compiled call and changes nothing here.
     */
    @JvmStatic
    fun launchJob(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        defaultsMask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)
}
