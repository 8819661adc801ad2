package app.actions

import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface
import app.task.DispatchRunner
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

/**
 * Page JavaScript calls these methods on a WebView background thread, so each one posts its view
 * work to the UI thread.
 */
class WebScannerJsBridge(val activity: BaseWebScannerActivity) {
    var cachedText: String = ""

    @JavascriptInterface
    fun onChatStateChanged(open: Boolean) {
        this.activity.runOnUiThread(WebScannerRunnable2(this.activity, open))
    }

    @JavascriptInterface
    fun onClassExistsChat(exists: Boolean) {
        if (exists) this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 5))
    }

    @JavascriptInterface
    fun onClassExistsPF(exists: Boolean) {
        if (exists) this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 16))
    }

    @JavascriptInterface
    fun onClassExistsQR(exists: Boolean) {
        // QR is the only class check that also acts on false. The other class checks ignore a
        // missing class.
        if (exists) {
            this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 6))
        } else {
            this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 7))
        }
    }

    @JavascriptInterface
    fun onClassExistsUPF(exists: Boolean) {
        if (exists) this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 15))
    }

    @JavascriptInterface
    fun onClickChannelList() {
        this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 18))
    }

    @JavascriptInterface
    fun onClickUserList() {
        this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 12))
    }

    @JavascriptInterface
    fun onClickXButton() {
        this.activity.runOnUiThread(ScannerTaskRunnable(this.activity, 8))
    }

    @JavascriptInterface
    fun onClientReady(ready: Boolean) {
        // With the Boolean first, this selects a different WebScannerRunnable2 constructor than
        // the one onChatStateChanged uses.
        this.activity.runOnUiThread(WebScannerRunnable2(ready, this.activity))
    }

    @JavascriptInterface
    fun onHeaderNameFound(headerName: String) {
        this.activity.runOnUiThread(DispatchRunner(22, this, headerName))
    }

    @JavascriptInterface
    fun onInfoExtracted(name: String, about: String) {
        this.activity.runOnUiThread(WebScannerRunnable(name, this.activity, 8))
    }

    @JavascriptInterface
    fun onLayoutDebug(message: String) {
        Log.d(activity.TAG, "layout: $message")
    }

    @JavascriptInterface
    fun onNameExtracted(name: String) {
        this.activity.runOnUiThread(WebScannerRunnable(name, this.activity, 8))
    }

    @JavascriptInterface
    fun onProfileCollected(json: String) {
        this.activity.runOnUiThread(WebScannerRunnable(json, this.activity, 5))
    }

    @JavascriptInterface
    fun onWebAppClick(iconName: String) {
        this.activity.runOnUiThread(WebScannerRunnable(iconName, this.activity, 6))
    }

    @JavascriptInterface
    fun onWebAppClickEvent(className: String) {
        this.activity.runOnUiThread(WebScannerRunnable(className, this.activity, 6))
        // Task 17 runs 600 ms after the click has been handed to the UI thread.
        Handler().postDelayed(ScannerTaskRunnable(this.activity, 17), 600L)
    }
}
