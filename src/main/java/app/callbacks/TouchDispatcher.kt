/*
 * Routes a touch event to one of several handlers, picked by the kind number given at
 * construction, with target cast to the type that branch expects. Kinds 0, 2 and 3 return the
 * delegate's answer. Kinds 1 and 4 and the final branch return false, which leaves the event to
 * the view's own handling. The final branch, taken for any kind outside 0 to 4, watches for two
 * quick nearby touches on an activity and shows a keyboard message.
 */
package app.callbacks

import dramerex.z03

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout


import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.o1_2

import ui.ContactsListBinding

import gestures.TapTracker



import kotlin.math.abs

/** Handles touches for one of several targets, chosen by [kind]. */
class TouchDispatcher(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> return com.vungle.ads.internal.ui.view.j_2.a(target as com.vungle.ads.internal.ui.view.j_2, view, event)
            1 -> {
                val listener = target as z03
                listener.g.set(true)
                // Runs for every event passed in, with no action check, and triggers the view's
                // click listeners. The true stored just before matches what ClickDispatcher kind 4
                // stores.
                view.performClick()
                return false
            }
            2 -> return AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            3 -> return o1_2.a(target as o1_2, view, event)
            4 -> {
                // A tap more than 300 ms after the previous one is not a quick repeat.
                val listener = target as TapTracker
                if (event.action == 1) {
                    val timeDiff = SystemClock.uptimeMillis() - listener.lastTapTime
                    // quickTap is reset before onTap, so onTap sees whether this tap was quick,
                    // and a negative difference also counts as slow. For example, with the last
                    // tap at 1000, an up at 1200 gives 200 and keeps quickTap true, while an up at
                    // 1500 gives 500 and clears it.
                    if (timeDiff < 0 || timeDiff > 300L) {
                        listener.quickTap = false
                    }
                    listener.onTap()
                    // Set true and stamped after onTap, ready for the next tap's comparison.
                    listener.quickTap = true
                    listener.lastTapTime = SystemClock.uptimeMillis()
                }
                return false
            }
            else -> {
                val act = target as BaseWebScannerActivity
                val companion: BaseWebScannerActivity.Companion = BaseWebScannerActivity.Companion
                val prevTouchTime = act.lastTouchTime
                val prevTouchX = act.lastTouchX
                // The previous time and x are saved before being overwritten with this touch, so
                // the checks below compare against the earlier touch.
                act.lastTouchTime = System.currentTimeMillis()
                act.lastTouchX = event.x
                // The container depends on which layout is in use. It is null when its binding is
                // absent, which skips the whole check.
                val captionview: ViewGroup? = if (act.useContactsLayout) {
                    val v = act.contactsHolder
                    if (v != null) {
                        (v.delegate as ContactsListBinding).overlay.contentFrame
                    } else{
                        null
                    }
                } else{
                    val bt = act.mainBinding
                    if (bt != null) {
                        bt.touchView
                    } else{
                        null
                    }
                }
                // Acts only on ACTION_DOWN, and only while the container blocks focus for its
                // descendants.
                if (captionview != null && captionview.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // The touch y must lie within 160 px of inputAreaView's height.
                        val yVal: Float = abs(event.y - act.inputAreaView!!.height.toFloat())
                        if (!(yVal >= 160f)) {
                            // Touches under 1300 ms and 180 px apart count as a repeated touch.
                            if (System.currentTimeMillis() - prevTouchTime >= 1300) {
                                act.lastTouchTime = System.currentTimeMillis()
                                act.lastTouchX = event.x
                            } else{
                                val xVal1: Float = abs(prevTouchX - event.x)
                                // Example: a touch at 10000 ms and x 100, then one at 10500 ms and
                                // x 150, gives 500 ms and 50 px apart, so the message is shown.
                                if (xVal1 < 180) {
                                    val captionBar: CoordinatorLayout? = if (act.useContactsLayout) {
                                        val v = act.contactsHolder
                                        if (v != null) {
                                            (v.delegate as ContactsListBinding).root as CoordinatorLayout
                                        } else{
                                            null
                                        }
                                    } else{
                                        act.mainBinding?.root as CoordinatorLayout?
                                    }
                                    // Nothing is shown when the root layout is unavailable, but
                                    // the time is still reset.
                                    captionBar?.let {
                                        MyApplication.getApp()
                                        ads.showMessage(act, it, act.getString(
                                            R.string.keyboard_msg))
                                    }

                                    // Zeroing the time makes the next touch compare against 0, so
                                    // a third quick touch starts a new pair instead of showing the
                                    // message again.
                                    act.lastTouchTime = 0
                                } else{
                                    act.lastTouchTime = System.currentTimeMillis()
                                    act.lastTouchX = event.x
                                }
                            }
                        }
                    }
                }
            }
        }

        return false
    }
}
