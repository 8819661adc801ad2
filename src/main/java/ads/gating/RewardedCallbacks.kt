/*
 * Adapts the rewarded-ad SDK callbacks to AdEventListener calls on a UiThreadListener, tagging
 * each with the holder's adFormat. An impression becomes onAdShown and the full-screen show
 * becomes onAdShowed. A show failure becomes onAdError, with the SDK's numeric error code and
 * message.
 */
package ads.gating

import app.ads2.AdValue2
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

class RewardedCallbacks(
    private val callbacks: UiThreadListener,
    private val handler: RewardedAdHolder
) : RewardedAdEventCallback {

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
     * AdValue2 receives the precision type as an enum ordinal, along with the micros amount and
     * currency code.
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
     * onAdShowed sets onScreen, so tryShow skips other formats while this ad shows.
     */
    override fun onAdShowedFullScreenContent() {
        callbacks.onAdShowed(handler.adFormat)
    }
}
