package com.wellelin.whatstracker.Activities

/**
 * Posted 800 ms after the page reported its PF view: allows the next PF report again and runs the
 * stored PF script ("javascriptCodePF") once more, on the UI thread.
 */
class PfRetryRunnable(
    private val bridge: WhatsWebAdv2Activity.WebAppBridge,
    private val activity: WhatsWebAdv2Activity
) : Runnable {
    override fun run() {
        bridge.pfRetryPending = true
        activity.runOnUiThread {
            activity.binding.contentBinding.webBinding.webView.evaluateJavascript(activity.pfScript, null)
        }
    }
}
