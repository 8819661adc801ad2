package tooltiplistener

import android.view.View

/** Told when a TutorialTooltip is closed; [view] is the view the tip pointed at. */
fun interface TutorialListener {
    fun onDismiss(view: View?)
}
