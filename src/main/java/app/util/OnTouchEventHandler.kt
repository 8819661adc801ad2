package app.util

import android.view.MotionEvent

class OnTouchEventHandler(val owner: TouchEventOwner, val kind: Int) :
    (Any) -> Unit {
    override fun invoke(input: Any) {
        // Every kind forwards the event to the owner's handler in the same way.
        when (kind) {
            0 -> {
                // Any input other than a MotionEvent throws ClassCastException, whatever the kind.
                val event = input as MotionEvent
                owner.onTouchEvent.invoke(event)
            }
            else -> {
                val event = input as MotionEvent
                owner.onTouchEvent.invoke(event)
            }
        }
    }

}
