/*
 * Maps a tapped dialog item index to a debug-menu action code from 2 to 6 and launches that action
 * in the owner's scope. An unrecognized index is logged and clears the owner's showing flag.
 */
package ads.internal

import dramerex.AdLogger
import dramerex.CoroutineLauncher
import dramerex.DebugMenuAction
import dramerex.DebugMenuOwner
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class DebugMenuClickListener(
  private val firstOptionIndex: Int,
  private val owner: DebugMenuOwner,
  private val adInspectorSettingsIndex: Ref.IntRef,
  private val openAdInspectorIndex: Ref.IntRef,
  private val fifthOptionIndex: Int,
  private val sixthOptionIndex: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(
    di: DialogInterface,
    i: Int,
  ) {
    val scope = owner.scope
    // Branches are tested in order, so if two indices are equal the first one wins. For example,
    // if both firstOptionIndex and the inspector index are 0, tapping item 0 launches code 2.
    when {
      i == firstOptionIndex -> {
        CoroutineLauncher.launch(
          scope,
          DebugMenuAction(owner, null, 2),
        )
      }
      // These two indices are read through Ref.IntRef at click time, so they use whatever value
      // the refs hold when the tap arrives.
      i == adInspectorSettingsIndex.element -> {
        CoroutineLauncher.launch(
          scope,
          DebugMenuAction(owner, null, 3),
        )
      }
      i == openAdInspectorIndex.element -> {
        CoroutineLauncher.launch(
          scope,
          DebugMenuAction(owner, null, 4),
        )
      }
      i == fifthOptionIndex -> {
        CoroutineLauncher.launch(
          scope,
          DebugMenuAction(owner, null, 5),
        )
      }
      i == sixthOptionIndex -> {
        CoroutineLauncher.launch(
          scope,
          DebugMenuAction(owner, null, 6),
        )
      }
      else -> {
        AdLogger.log(
          "Unsupported debug menu option: $i",
          null,
        )
        // No action runs for an unknown index, so the showing flag is reset here. The handled
        // branches leave the flag unchanged in this method.
        owner.isShowing.set(false)
      }
    }
  }
}
