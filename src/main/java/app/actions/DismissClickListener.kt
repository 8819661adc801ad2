package app.actions

import android.content.DialogInterface

/**
 * Used where a dialog button needs a listener but no action of its own.
 */
class DismissClickListener : DialogInterface.OnClickListener {
    // Nothing to do; the dialog closes itself.
    override fun onClick(dialog: DialogInterface, i: Int) {}
}
