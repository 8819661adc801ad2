// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

class NativeAdMediaTask(renderer: NativeAdRenderer, container: ViewGroup?, continuation: Any?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
