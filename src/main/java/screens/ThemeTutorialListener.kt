package screens

import android.view.View
import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity
import prefs.AppPreferences
import tooltiplistener.TutorialListener

/**
 * Closes the theme-button tip: stores "showintro" = true, so it is not shown again, and goes on
 * to the next tip, the one on the mode button.
 */
class ThemeTutorialListener(private val activity: WhatsWebAdv2Activity) : TutorialListener {
    override fun onDismiss(view: View?) {
        PreferenceWriter.write(true, PrefEditorFactory.create(AppPreferences.prefs, true), "showintro")
        if (!activity.isFinishing) activity.showSwitchModeIntro()
    }
}
