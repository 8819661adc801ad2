package screens

import android.util.Log
import android.webkit.ValueCallback

/** Receives the web client's header image address, read 15 s after each page finish. */
object HeaderImageCallback {
    /** Gets the src of the page's header image as a JSON value ("null" when the page has none). */
    @JvmField
    val callback = ValueCallback<String> { src -> Log.d("WAWEB", "Header image: $src") }
}
