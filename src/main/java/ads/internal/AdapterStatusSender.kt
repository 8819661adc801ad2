/*
 * Launches one coroutine per entry of the inherited map, passing each entry's key and value
 * together with the given enabled flag.
 */
package ads.internal

import dramerex.AdapterStatusEntryImpl
import coroutine.SuspendBlock
import dispatch.EntrySenderBase
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdapterStatusSender(
  scope: CoroutineScope,
  map: Map<*, *>,
) : EntrySenderBase(scope, map) {
  /**
   * Each key must be a String, or the cast throws before that entry's launch. The launches are not
   * awaited.
   */
  fun setEnabled(enabled: Boolean) {
    map.entries.forEach {
      scope.launch(
        EmptyCoroutineContext,
        block = SuspendBlock(AdapterStatusEntryImpl(it.key as String, it.value, null, enabled), null, 1),
      )
    }
  }
}
