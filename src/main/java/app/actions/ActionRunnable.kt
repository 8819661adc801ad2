package app.actions

import app.fragments.VisitedContactsFragment
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

/**
 * Delayed actions, chosen by kind. Kind 10 (VisitedContactsFragment, every second during the
 * first-run wait): sets the visited tab up again while the fragment is still attached. Kind 0
 * (RewardedHandler, 5 s after a page finished): loads the web client screen's pending URL once.
 */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BaseWebScannerActivity
                val url = activity.pendingUrl ?: return
                activity.reloadOnFinish = false
                activity.pendingUrl = null
                activity.webView?.loadUrl(url)
            }
            10 -> {
                val fragment = target as VisitedContactsFragment
                if (fragment.isAdded) fragment.setupScreen()
            }
        }
    }
}
