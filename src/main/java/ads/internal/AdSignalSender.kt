/*
 * For each entry in the inherited signal map, starts one coroutine in the inherited scope that
 * handles that key and value together with the given bundle.
 */
package ads.internal

import dramerex.an_2
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launching.LaunchLambda
import signals.SignalSource
import kotlin.coroutines.EmptyCoroutineContext

class AdSignalSender(scope: CoroutineScope, map: Map<*, *>) : SignalSource(scope, map), BundleSignalSender {

    override suspend fun sendSignals(bundle: Bundle): Unit {
        // Every key must be a String, or the cast throws ClassCastException. The launches are not
        // awaited, so sendSignals returns before any request finishes.
        for ((str, obj) in signalMap as Map<*, *>) {
            val request = an_2(str as String, obj, null, bundle, 29)
            val task = LaunchLambda(request, null, 1)

            (scope as CoroutineScope).launch(
                EmptyCoroutineContext,
                block = task as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }

}
