/*
 * A JavaScript bridge object whose @JavascriptInterface methods can be called from a WebView
 * page's script. It reports chat and status viewer state back into BaseWebScannerActivity, and
 * forwards downloaded data URLs to runnables that handle them. UI work is deferred through
 * Handler.postDelayed or runOnUiThread rather than done inside these calls. The chat flag lives on
 * the activity, while statusWindowOpen lives here and is also handed to DispatchRunner through
 * `this`.
 */
package app.actions

import android.graphics.BitmapFactory
import android.os.Handler
import android.util.Base64
import android.webkit.JavascriptInterface
import app.prefs.AppConfig
import app.task.DispatchRunner
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

class WebScannerJsInterface(private val webActivity: BaseWebScannerActivity, activity: BaseWebScannerActivity) {

    /**
     * Within this class the flag is only ever cleared. DispatchRunner receives this instance along
     * with it.
     */
    var statusWindowOpen = false

    @JavascriptInterface
    fun closeSplash() {

    }

    @JavascriptInterface
    fun qrCodeIsShowing(response: Int) {
    }

    @JavascriptInterface
    fun getQrCode(qrcode: String) {

    }

    @JavascriptInterface
    fun chatWindowIsOpened(response: Int) {
        // Response 1 schedules ScannerTaskRunnable only on the first report after the flag was
        // cleared. Repeated reports while open schedule nothing more. Any other value clears the
        // flag.
        if (response == 1) {
            val activityReference = webActivity
            if (!activityReference.chatWindowOpen) {
                activityReference.chatWindowOpen = true
                Handler().postDelayed(ScannerTaskRunnable(activityReference, 19), 1000)
            }
        } else {
            webActivity.chatWindowOpen = false
        }
    }

    @JavascriptInterface
    fun chatWindowOpened(response: Int) {
        if (response == 1 ) {

            val user = AppConfig
            // The stored script is used, or a default that clicks the first element with the
            // viewer's close-icon class. After injection the chat window counts as closed.
            val closeCrossBtn: String? = user.getStringOr("closeCrossBtn",
                "var temp = document.getElementsByClassName('icon icon-x-viewer'); temp[0].click();")
            if (closeCrossBtn != null) {
                webActivity.injectScript(closeCrossBtn)
            }

            webActivity.chatWindowOpen = false

        } else {
            webActivity.chatWindowOpen = true
        }
    }

    @JavascriptInterface
    fun statusWindowIsOpened(response: Int) {
        if (response == 1) {
            if (!statusWindowOpen) {
                val activityReference = webActivity
                val handler = Handler()
                handler.postDelayed(DispatchRunner(24, this, activityReference), 100)
            }
        } else {
            statusWindowOpen = false
        }
    }

    @JavascriptInterface
    fun statusWindowOpened(response: Int) {
        webActivity.javaClass
    }

    @JavascriptInterface
    fun saveImage(base64: String, fileName: String) {

        // The argument must contain a comma, or substring(-1) throws before any try block. The
        // comma itself is kept at the start of the substring.
        val subStr = base64.substring(base64.indexOf(","))
        val bitMapArray = Base64.decode(subStr, Base64.DEFAULT)

        try {
            val array: Array<String> = base64.split(";").toTypedArray()
            val array2: Array<String> = array[0].split("/").toTypedArray()
            val extension = array2[1]

        } catch (e: Exception) {

        }

        // The MIME prefix picks the handler. Zip, APK and audio go to mode 0 with the raw string
        // and bytes. Images are decoded to a Bitmap, which is null for undecodable bytes, and go
        // to mode 1. Video bytes go to DispatchRunner 23. Any other type is ignored.
        if (base64.startsWith("data:application/x-zip-compressed") || base64.startsWith("data:application/vnd.android.package-archive")
                || base64.startsWith("data:audio")) {

            webActivity.runOnUiThread(DispatchRunnable(0, webActivity, base64, bitMapArray))

        } else if (base64.startsWith("data:image")) {

            val decodedImage = BitmapFactory.decodeByteArray(bitMapArray, 0, bitMapArray.size)
            webActivity.runOnUiThread(DispatchRunnable(1, webActivity, decodedImage, bitMapArray))

        } else if (base64.startsWith("data:video")) {
            webActivity.runOnUiThread(DispatchRunner(23, webActivity, bitMapArray))
        }

    }
}
