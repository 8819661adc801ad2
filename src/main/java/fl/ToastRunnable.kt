package fl

import android.widget.Toast
import com.wellelin.whatstracker.Application.MyApplication

/** Shows [message] as a toast for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
class ToastRunnable(private val message: String, private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(MyApplication.instance, message, duration).show()
    }
}
