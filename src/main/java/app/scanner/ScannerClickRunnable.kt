package app.scanner

import app.actions.ScannerTaskRunnable
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

/**
 * Runs 100 ms after a single tap on the web client's page (TouchGestureListener mode 0): the tap
 * may have opened or closed a panel, so in advanced mode the page's state probes run again
 * (ScannerTaskRunnable 13, as after a click the page reports).
 */
class ScannerClickRunnable(private val activity: BaseWebScannerActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || !PreferenceStore.getBoolean("advMode", true)) return
        ScannerTaskRunnable(activity, 13).run()
    }
}
