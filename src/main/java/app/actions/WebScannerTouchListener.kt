/*
 * Feeds every touch event to a GestureDetector backed by TouchGestureListener in mode 0. It
 * returns false, so the view still handles the event itself. The gesture listener reads `activity`
 * back through this instance on a single tap.
 */
package app.actions

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

class WebScannerTouchListener(activity: BaseWebScannerActivity) : View.OnTouchListener {

    /**
     * Kept public because TouchGestureListener reads it from this instance when a tap is
     * confirmed.
     */
    val activity = activity
    private val gestureHelper: GestureDetector

    init {
        val scannerTouchGestureListener =
            TouchGestureListener(this, 0)//listener


        gestureHelper =
            GestureDetector(activity, scannerTouchGestureListener, null)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureHelper.onTouchEvent(event)
        return false
    }
}
