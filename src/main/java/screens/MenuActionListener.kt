package screens

import android.view.View
import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity
import com.wellelin.whatstracker.R
import prefs.AppPreferences

/**
 * The rows of the mode dialog (WebAppMenuDialog): advanced mode injects the stored page scripts,
 * basic mode shows the page as it is. Choosing the mode in use only closes the dialog; choosing
 * the other stores "advMode" and recreates the screen so the page is shown in that mode.
 */
class MenuActionListener(private val activity: WhatsWebAdv2Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.menuDialog?.dismiss()
        val advanced = v.id == R.id.whatsweb_mode_advanced
        // A missing key counts as advanced, as in the screen's onPageFinished.
        val current = AppPreferences.prefs?.getBoolean("advMode", true) ?: true
        if (advanced != current) {
            PreferenceWriter.write(advanced, PrefEditorFactory.create(AppPreferences.prefs, advanced), "advMode")
            activity.recreate()
        }
    }
}
