package tasks

import ads.AdsInitTask
import com.wellelin.whatstracker.Application.MyApplication

/**
 * Work posted to the main thread. Kind 16 (app.ads2.AdapterInitListener, for a free user once
 * the ads SDK is initialised) sets up the automatic interstitials: AdsInitTask variant 1.
 */
class MainThreadTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> AdsInitTask(MyApplication.instance, 1).run()
        }
    }
}
