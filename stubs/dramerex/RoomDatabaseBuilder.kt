// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex

import core.AdEventBridge
import kotlinx.coroutines.CoroutineScope

class RoomDatabaseBuilder(continuation: Any?, pendingAd: Any?, eventBridge: AdEventBridge) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
