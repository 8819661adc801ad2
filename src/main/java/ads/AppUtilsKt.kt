/*
 * Top-level helpers exposed to Java as AppUtilsKt: application access, MIME lookup by file
 * extension, month-year formatting, horizontal slide animations, and posting messages or toasts to
 * the main thread. The view helpers animate translationX over 300 ms. The message helpers move
 * work onto the main looper, because UI work must run there.
 */
@file:JvmName("AppUtilsKt")
package ads

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.actions.DispatchRunnable
import com.wellelin.whatstracker.Application.MyApplication
import fl.ToastRunnable
import java.util.Calendar
import java.util.Locale

fun getApp(): MyApplication = MyApplication.instance
/**
 * Takes the text after the last dot as the extension, so "clip.mp4" gives "mp4". A string without
 * a dot passes whole to MimeTypeMap, which returns null for an unknown extension.
 */
fun getMimeType(url: String): String? {
    var type: String? = null
    val parts = url.split(".").toTypedArray()
    val extension = parts[parts.size - 1]
    if (extension != null) {
        val mime = MimeTypeMap.getSingleton()
        type = mime.getMimeTypeFromExtension(extension)
    }
    return type
}
/**
 * Formats a three-letter English month abbreviation followed by a four-digit year, whatever the
 * device locale.
 */
fun formatMonthYear(timeInMillis: Long): String {
    val cal = Calendar.getInstance(Locale.ENGLISH)
    cal.timeInMillis = timeInMillis
    return DateFormat.format("MMM yyyy", cal).toString()
}

/**
 * Moves the view right by its own width, and HideOnEndListener then makes it INVISIBLE when the
 * animation ends; a null view is ignored.
 */
fun slideOut(v: View?) {
    if (v != null) {
        val animator = ObjectAnimator.ofFloat(v, "translationX", 0f, v.width.toFloat())
        animator.duration = 300
        animator.start()
        animator.addListener(HideOnEndListener(v))
    }
}

/**
 * Makes the view visible first, then slides it from one width to the right back to its resting
 * position.
 */
fun slideIn(v: View) {
    v.visibility = View.VISIBLE
    val animator = ObjectAnimator.ofFloat(v, "translationX", v.width.toFloat(), 0f)
    animator.duration = 300
    animator.start()
    animator.addListener(EmptyAnimatorListener())
}
/**
 * Null or empty input shows nothing. On the main thread DispatchRunnable runs directly; otherwise
 * it is posted there.
 */
fun showMessage(context: Context?, rootView: View?, message: String?) {
    if (context == null || rootView == null || message == null || message.isEmpty())
        return

    val runnable = DispatchRunnable(4, rootView, message, context)
    if (Looper.myLooper() != Looper.getMainLooper())
        Handler(Looper.getMainLooper()).post(runnable)
    else
        runnable.run()
}
/**
 * The toast is always posted, even from the main thread, so it appears on a later loop iteration.
 */
fun showToast(message: String?) {
    if (message.isNullOrEmpty())
        return

    Handler(Looper.getMainLooper()).post(ToastRunnable(message, Toast.LENGTH_LONG))
}
