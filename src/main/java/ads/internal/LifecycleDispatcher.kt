/*
 * On each accepted object, calls the one ErrorLogger callback selected by a kind fixed at
 * construction.
 */
package ads.internal

import java.util.function.Consumer

internal class LifecycleDispatcher(
  private val kind: Int,
) : Consumer<Any> {
  override fun accept(obj: Any) {
    // Kinds 0 to 6 map to the callbacks listed. Any other value, including a negative one, calls
    // onReleased. An object that is not an ErrorLogger throws a ClassCastException.
    when (kind) {
      0 -> (obj as ErrorLogger).onShown()
      1 -> (obj as ErrorLogger).onResume()
      2 -> (obj as ErrorLogger).onPause()
      3 -> (obj as ErrorLogger).onHidden()
      4 -> (obj as ErrorLogger).onDestroy()
      5 -> (obj as ErrorLogger).onCreated()
      6 -> (obj as ErrorLogger).onStop()
      else -> (obj as ErrorLogger).onReleased()
    }
  }
}
