/*
 * Adapts the app-open SDK callbacks to AdEventListener calls on a UiThreadListener, tagging each
 * with the handler's adFormat. An impression becomes onAdShown and the full-screen show becomes
 * onAdShowed, so listeners receive both. A show failure becomes onAdError, with the SDK's numeric
 * code and message.
 */
package ads.gating

import app.ads2.AdValue2
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

class AppOpenCallbacks(
    private val callbacks: UiThreadListener,
    private val handler: AppOpenHandler
) : AppOpenAdEventCallback {

    override fun onAdClicked() {
        callbacks.onAdClicked(handler.adFormat)
    }

    /**
     * onAdDismissed is what clears onScreen and restamps lastTimestamp in AdEventForwarder.
     */
    override fun onAdDismissedFullScreenContent() {
        callbacks.onAdDismissed(handler.adFormat)
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        callbacks.onAdError(
            handler.adFormat, fullScreenContentError.code.value, fullScreenContentError.message
        )
    }

    override fun onAdImpression() {
        callbacks.onAdShown(handler.adFormat)
    }

    /**
     * Builds an AdValue2 with the precision type passed as its enum ordinal. The resulting number
     * depends on the declaration order of the SDK enum.
     */
    override fun onAdPaid(value: AdValue) {
        callbacks.onAdPaid(
            handler.adFormat, AdValue2(
                value.precisionType.ordinal,
                value.valueMicros,
                value.currencyCode
            )
        )
    }

    /**
     * onAdShowed is what sets onScreen in AdEventForwarder, blocking other ads while this one
     * shows.
     */
    override fun onAdShowedFullScreenContent() {
        callbacks.onAdShowed(handler.adFormat)
    }
}
