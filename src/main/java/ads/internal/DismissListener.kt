/*
 * Handles a dialog dismissal in one of two ways, chosen by the kind fixed at construction.
 */
package ads.internal

import dramerex.DebugMenuOwner
import android.content.DialogInterface
import com.vungle.ads.internal.presenter.w_2

internal class DismissListener(
  private val owner: Any,
  private val kind: Int,
) : DialogInterface.OnDismissListener {
  override fun onDismiss(di: DialogInterface) {
    // Kinds 0, 1 and 2 all clear the debug owner's showing flag. Any other kind passes the owner
    // and dialog to w_2.a. The owner must match the type cast in that branch.
    when (kind) {
      0 -> (owner as DebugMenuOwner).isShowing.set(false)
      1 -> (owner as DebugMenuOwner).isShowing.set(false)
      2 -> (owner as DebugMenuOwner).isShowing.set(false)
      else -> w_2.a(owner as w_2, di)
    }
  }
}
