package screens

import android.app.Activity
import android.widget.Toast

/** Shows [message] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG); posted with runOnUiThread. */
class ToastRunnable(
    private val activity: Activity,
    private val message: String,
    private val duration: Int
) : Runnable {
    override fun run() {
        Toast.makeText(activity, message, duration).show()
    }
}
