/*
 * Handles the exit dialog buttons: action 0 dismisses it, clears HomeActivity.exitDialog and moves
 * the task to the back without finishing the activity; any other action dismisses this dialog and
 * the one stored in exitDialog, then clears that field.
 */
package app.dialog

import android.view.View
import com.wellelin.whatstracker.Activities.HomeActivity

class ExitDialogClickListener(val dialog: CloseAppDialog,val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                val f = dialog.host!!
                val activity = f.activity as HomeActivity
                activity.exitDialog = null
                activity.moveTaskToBack(true)
            }
            else -> {
                dialog.dismiss()
                val f = dialog.host!!
                val activity = f.activity as HomeActivity
                activity.exitDialog!!.dismiss()
                activity.exitDialog = null
            }
        }
    }
}
