/*
 * Animator listener that sets its view INVISIBLE when the animation ends. slideOut uses it so the
 * slid-away view is no longer drawn but keeps its layout space.
 */
package ads

import android.animation.Animator
import android.view.View

class HideOnEndListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
