package app.actions

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import s.j_2

class WebScannerTouchListener(activity: BaseWebScannerActivity) : View.OnTouchListener {

    val activity = activity
    private val gestureHelper: j_2

    init {
        val scannerTouchGestureListener =
            TouchGestureListener(this, 0)//listener

        // The detector is stored in gestureHelper.a and cast back on every touch.
        gestureHelper = j_2()

        gestureHelper.a =
            GestureDetector(activity, scannerTouchGestureListener, null)
    }

    /**
     * The detector only observes. Returning false lets the view itself handle the touch as well.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        (gestureHelper.a as GestureDetector).onTouchEvent(event)
        return false
    }
}
