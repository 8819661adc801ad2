/*
 * When the ads SDK reports that its adapters are initialised, this schedules the interstitial
 * setup step of AdsInitTask on the main thread, but only if the StringUtils.storedValueEquals
 * check on AppConfig passes.
 */
package ads

import android.os.Handler
import android.os.Looper
import app.prefs.AppConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import com.wellelin.whatstracker.Application.MyApplication
import app.util.StringUtils

class AdapterInitListener(private val application: MyApplication) :
    OnAdapterInitializationCompleteListener {
    override fun onAdapterInitializationComplete(adapterInitializationStatus: InitializationStatus) {
        // If the check fails, nothing is posted, so this path does not create AdController.
        if (StringUtils.storedValueEquals(
                AppConfig,
                "rmb_bgn_id",
                "get_don_id",
                "get_don_id",
                false
            )
        ) {
            // Variant 1 selects the AdsInitTask branch that builds the frequency rules and
            // AdController. Posting to the main looper runs it there whichever thread delivered
            // this callback.
            Handler(Looper.getMainLooper()).post(
                AdsInitTask(
                    application,
                    1
                )
            )
        }
    }
}
