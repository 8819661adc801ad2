/*
 * On each visibility change, launches one task per map entry on the held scope, but only when the
 * view is fully visible and fully inside the viewport.
 */
package ads.internal

import dramerex.EntryTask
import dramerex.VisibilityState
import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import support.BasePair
import tasks.WrappedBlock
import kotlin.coroutines.EmptyCoroutineContext

class VisibilityObserver(
  scope: CoroutineScope,
  map: Map<*, *>,
) : BasePair(scope, map), VisibilityListener {
  override suspend fun onVisibilityChanged(state: VisibilityState) {
    val bounds: Rect = state.bounds
    val viewportRect: Rect = state.viewportRect
    val globalRect: Rect = state.visibleRect
    val w = bounds.width()
    val h = state.bounds.height()
    // Both sizes must match the bounds exactly: bounds of 100x50 with a visible area of 100x40
    // give false, and nothing is launched.
    val allVisible = state.isVisible && globalRect.height() == h && globalRect.width() == w
    val viewportVisible = state.isInViewport && viewportRect.height() == h && viewportRect.width() == w
    if (allVisible && viewportVisible) {
      for ((name, impl) in second as Map<*, *>) {
        val scope = first as CoroutineScope
        // Each key must be a String, or the cast throws ClassCastException.
        val task = EntryTask(name as String, impl, null, 16)
        val callbackRunnable = WrappedBlock(task, null, 1)
        scope.launch(EmptyCoroutineContext, block = callbackRunnable)
      }
    }
  }
}
