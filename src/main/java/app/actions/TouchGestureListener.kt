/*
 * A gesture listener shared by two callers, with `target` cast according to `mode`. In mode 1,
 * `target` is a RippleView: taps are consumed, and a long press plays the ripple and forwards a
 * long-click to a parent ListView. In mode 0, `target` is a WebScannerTouchListener: a single tap
 * schedules ScannerClickRunnable for that listener's activity. Other gestures and modes fall back
 * to the default behaviour.
 */
package app.actions

import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import app.scanner.ScannerClickRunnable
import com.andexert.library.RippleView

class TouchGestureListener(private val target :Any, private val mode: Int) : GestureDetector.SimpleOnGestureListener()  {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Mode 1 consumes confirmed taps. Every other mode returns the default result.
        return when (mode) {
            1 -> {
                //mode == RIPPLE
                return true
            }
            else -> {
                //mode == WEBSCANNER
                return super.onSingleTapConfirmed(e)
            }
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            1 -> {
                //mode == RIPPLE

                super.onLongPress(e)

                val activityReference = target as RippleView
                // The ripple animates first. If the view sits directly in a ListView, that list's
                // long-click listener is then called with the view's position and item id, as a
                // native long-click would be.
                activityReference.animateRipple(e)
                (activityReference.parent as? android.widget.ListView)?.let { val p = it.getPositionForView(activityReference); it.onItemLongClickListener?.onItemLongClick(it, activityReference, p, it.getItemIdAtPosition(p)) }
            }
            else -> {
                //mode == WEBSCANNER
                super.onLongPress(e)
            }
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (mode) {
            // Handler() binds to the calling thread's looper. The runnable runs 100 ms later for
            // the activity held by the WebScannerTouchListener. Returning false leaves the tap
            // unconsumed.
            0 -> {
                //mode == WEBSCANNER
                val pressHandler = Handler()

                val activityReference =
                    (target as WebScannerTouchListener).activity

                pressHandler.postDelayed(ScannerClickRunnable(activityReference), 100)
                false
            }
            else -> {
                //mode == RIPPLE
                true
            }
        }
    }
}
