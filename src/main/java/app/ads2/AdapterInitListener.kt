/*
 * Receives the ads SDK's adapter-initialization callback and branches on the kind fixed at
 * construction.
 */
package app.ads2

import android.os.Handler
import android.os.Looper
import app.prefs.AppConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import app.util.StringUtils
import tasks.MainThreadTask

// ─── Internal Listeners ──────────────────────────────────────────────────────

class AdapterInitListener(val kind: Int) : OnAdapterInitializationCompleteListener {
    override fun onAdapterInitializationComplete(status: InitializationStatus) {
        // Kind 0 completes the shared AdController.adaptersInitialized so code waiting on it can
        // proceed. Any other kind checks a stored AppConfig value and acts only on a match.
        if (kind == 0) {
            AdController.adaptersInitialized.complete(Unit)
        } else {
            if (StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", false)) {
                // Posting through a main-looper Handler makes the task run on the main thread,
                // whichever thread delivers the callback.
                Handler(Looper.getMainLooper()).post(MainThreadTask(16))
            }
        }
    }
}
