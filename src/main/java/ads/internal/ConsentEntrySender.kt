/*
 * The three ConsentSender methods each launch one coroutine per map entry. They differ only in the
 * integer code given to AdapterStatusEntry: 12, 8 or 9. Each returns once the coroutines are
 * launched, without waiting for them to finish.
 */
package ads.internal

import dramerex.AdapterStatusEntry
import coroutine.SuspendBlock
import dispatch.EntrySenderBase
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConsentEntrySender(
  scope: CoroutineScope,
  map: Map<*, *>,
) : EntrySenderBase(scope, map),
    ConsentSender {
  /**
   * Map keys must be Strings, or the cast throws partway through the loop.
   */
  override suspend fun sendAll() {
    map.entries.forEach {
      scope.launch(
        EmptyCoroutineContext,
        block = SuspendBlock(AdapterStatusEntry(it.key as String, it.value, null, 12), null, 1),
      )
    }
  }

  override suspend fun sendAllNoExtra() {
    map.entries.forEach {
      scope.launch(
        EmptyCoroutineContext,
        block = SuspendBlock(AdapterStatusEntry(it.key as String, it.value, null, 8), null, 1),
      )
    }
  }

  override suspend fun sendAllLowPriority() {
    map.entries.forEach {
      scope.launch(
        EmptyCoroutineContext,
        block = SuspendBlock(AdapterStatusEntry(it.key as String, it.value, null, 9), null, 1),
      )
    }
  }
}
