package screens

import android.content.DialogInterface
import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity

/** "Yes" of the exit dialog: closes the dialog and leaves the web client screen. */
class ExitConfirmListener(private val activity: WhatsWebAdv2Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.exitDialog = null
        activity.finish()
    }
}
