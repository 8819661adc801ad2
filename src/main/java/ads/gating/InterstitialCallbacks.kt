/*
 * Adapts the interstitial SDK callbacks to AdEventListener calls on a UiThreadListener, tagging
 * each with the handler's adFormat. An impression maps to onAdShown and the full-screen show maps
 * to onAdShowed, which are separate events. A show failure maps to onAdError, with the SDK's
 * numeric error code and message.
 */
package ads.gating

import app.ads2.AdValue2
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

class InterstitialCallbacks(
    private val callbacks: UiThreadListener,
    private val handler: InterstitialHandler
) : InterstitialAdEventCallback {

    override fun onAdClicked() {
        callbacks.onAdClicked(handler.adFormat)
    }

    /**
     * onAdDismissed clears onScreen and restamps lastTimestamp in AdEventForwarder.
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
     * The precision type is sent as its enum ordinal, so its number follows the SDK enum's
     * declaration order.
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
     * onAdShowed sets onScreen, blocking other ads while this one shows.
     */
    override fun onAdShowedFullScreenContent() {
        callbacks.onAdShowed(handler.adFormat)
    }
}
