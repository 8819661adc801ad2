/*
 * Animator listener with empty callbacks, passed by slideIn, which needs no action when its
 * animation ends.
 */
package ads

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // do nothing
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
