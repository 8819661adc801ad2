/*
 * Drives the host scanner activity's page-load state from WebView callbacks. A started load sets
 * isPageLoading, shows the progress container and schedules the activity's freezeFrameTask after
 * freezeDelay. A finished load clears the flag, cancels that task and hides the container, so the
 * task runs only when a load outlasts the delay. Errors on the checked host, renderer loss and
 * some link clicks go back to the activity as runnables on its UI thread.
 */
package app.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

/**
 * Legacy WebViewClient that tracks page loading for [BaseWebScannerActivity]
 * and reports load errors and renderer crashes to it.
 */
class RewardedHandler(val activity: BaseWebScannerActivity) : WebViewClient() {
    companion object {
        const val FLAG_NONE = 0
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.isPageLoading = false
        activity.handler.removeCallbacks(activity.freezeFrameTask)
        val layout =
            activity.progressHolder?.container as LinearLayout?
        layout?.visibility = android.view.View.GONE

        // A follow-up runs 5000 ms later only when the activity wants a reload on finish and has a
        // pending URL; the new Handler uses the calling thread's looper.
        if (activity.reloadOnFinish && activity.pendingUrl != null) {
            Handler().postDelayed(
                ActionRunnable(activity, FLAG_NONE),
                5000
            )
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.isPageLoading = true
        // Removing the task before reposting it keeps at most one freeze task pending across
        // back-to-back loads.
        activity.handler.removeCallbacks(activity.freezeFrameTask)
        activity.handler.postDelayed(
            activity.freezeFrameTask,
            activity.freezeDelay
        )
        val layout =
            activity.progressHolder?.container as LinearLayout?
        layout?.visibility = android.view.View.VISIBLE
    }

    @Suppress("deprecation")
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        Log.e(
            activity.TAG,
            "Legacy onReceivedError: $errorCode - $description"
        )
        // Errors for other hosts are only logged.
        if (failingUrl.contains("web.whatsapp.com")) {
            val message = "Error loading page: $description"
            activity.runOnUiThread(WebScannerRunnable(activity, message, 1))
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail
    ): Boolean {
        val crashed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            detail.didCrash()
        } else false
        Log.e(
            activity.TAG,
            "Legacy onRenderProcessGone: crash=$crashed"
        )
        activity.runOnUiThread(
            ScannerTaskRunnable(activity, 4)
        )
        // Returning true tells WebView that the lost renderer is handled, so the app process is
        // not killed along with it.
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        if (url != null) {
            // Mail links go to an external app and return true even when no app is installed, so
            // the WebView never loads them.
            if (url.contains("mailto:")) {
                try {
                    view!!.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Log.e(activity.TAG, "No app to handle mail link", e)
                }
                return true
            } else if (
                url.contains("jpg") || url.contains("mp4")
            ) {
                // Matching is by substring, so jpg or mp4 anywhere in the URL, such as in a query
                // string, hands it to the activity with code 20 instead of loading it.
                activity.runOnUiThread(
                    ScannerTaskRunnable(
                        activity,
                        20
                    )
                )
                return true
            }
        }
        return false
    }
}
