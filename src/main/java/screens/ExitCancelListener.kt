package screens

import android.content.DialogInterface
import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity

/** "No" of the exit dialog: closes the dialog and stays. */
class ExitCancelListener(private val activity: WhatsWebAdv2Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.exitDialog = null
    }
}
