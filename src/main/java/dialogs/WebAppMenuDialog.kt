package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.wellelin.whatstracker.R
import prefs.AppPreferences

/**
 * The web client screen's mode dialog: advanced (the page is adapted by the stored scripts) or
 * basic. The mode in use is checked; a tap on either row goes to [listener].
 */
class WebAppMenuDialog(activity: Activity, private val listener: View.OnClickListener) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_whatsweb_menu)
        // A missing "advMode" key counts as advanced, as in the screen.
        val advanced = AppPreferences.prefs?.getBoolean("advMode", true) ?: true
        val advancedRow = findViewById<RadioButton>(R.id.whatsweb_mode_advanced)
        val basicRow = findViewById<RadioButton>(R.id.whatsweb_mode_basic)
        advancedRow.isChecked = advanced
        basicRow.isChecked = !advanced
        advancedRow.setOnClickListener(listener)
        basicRow.setOnClickListener(listener)
    }
}
