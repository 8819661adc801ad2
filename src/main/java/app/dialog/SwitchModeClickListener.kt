/*
 * Handles the rows of SwitchModeDialog: action 0 selects advanced mode, 1 only closes the dialog
 * and any other value selects basic mode. Each choice dismisses the dialog first, then updates its
 * radios and images and stores the "advMode" preference. The host BaseWebScannerActivity is
 * recreated only when the stored value actually changes.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.actions.DialogDismissListener
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.R

class SwitchModeClickListener(val dialog: SwitchModeDialog,val action:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                dialog.advancedRadio!!.isChecked = true
                dialog.basicRadio!!.isChecked = false
                dialog.advancedImage!!.setImageResource(R.mipmap.advanced)
                dialog.basicImage!!.setImageResource(R.mipmap.basic_grey)
                val f = dialog.host!!
                val activity = f.target as BaseWebScannerActivity
                // When the value is 0, which is also the fallback passed, the alert is shown and
                // advMode stays unchanged.
                if (PreferenceStore.getIntOr(0, "advancemodeEnableVersion64") == 0){
                    // Advanced mode is disabled: explain instead of switching.
                    if (!activity.isFinishing) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(activity.resources.getString(R.string.app_name))
                        builder.setMessage("Sorry, Advanced Mode has been temporarily disabled due to recent changes to the WhatsApp web page that have affected its functionality. We are working to resolve this issue soon.")
                        builder.setPositiveButton("Ok", DialogDismissListener(0))
                        val alertDialog = builder.create()
                        // Back presses and outside taps cannot close the alert; only the Ok button
                        // does.
                        alertDialog.setCancelable(false)
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.show()
                    }
                } else {
                    // advMode defaults to true, so a missing value already counts as advanced and
                    // triggers no recreate.
                    if (!PreferenceStore.getBoolean("advMode", true)) {
                        PreferenceStore.putBoolean("advMode", true)
                        activity.recreate()
                    }
                }
            }
            1 -> {
                dialog.dismiss()
                // Only asserts that host is set; nothing else changes.
                dialog.host!!
            }
            else -> {
                dialog.dismiss()
                dialog.advancedRadio!!.isChecked = false
                dialog.basicRadio!!.isChecked = true
                dialog.advancedImage!!.setImageResource(R.mipmap.advanced_grey)
                dialog.basicImage!!.setImageResource(R.mipmap.basic)
                val f = dialog.host!!
                // Same rule as the advanced branch: recreate only when switching away from a
                // stored or default true.
                if (PreferenceStore.getBoolean("advMode", true)) {
                    PreferenceStore.putBoolean("advMode", false)
                    (f.target as BaseWebScannerActivity).recreate()
                }
            }
        }
    }
}
