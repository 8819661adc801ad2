/*
 * Listener added to AdController's ad system that keeps MyApplication.adBlocked and lastAdTime in
 * step with interstitial display. Showing sets adBlocked and stamps lastAdTime. Dismissal clears
 * adBlocked, reloads the next interstitial and stamps the time again, and an error clears
 * adBlocked. AppOpenAdManager.showAd skips the app open ad while adBlocked is true.
 */
package ads

import app.ads2.AdController
import app.ads2.AdEventListener
import app.ads2.AdFormat
import com.wellelin.whatstracker.Application.MyApplication

class InterstitialAdListener2 : AdEventListener {
    fun onAdLoaded(adFormat: AdFormat) {

    }

    override fun onAdError(adFormat: AdFormat, errorCode: Int, errorMessage: String) {
        MyApplication.adBlocked = false
    }

    override fun onAdFailed(adFormat: AdFormat) {}

    override fun onAdDismissed(adFormat: AdFormat) {
        MyApplication.adBlocked = false
        AdController.getInstance().reload(AdFormat.INTERSTITIAL)
        MyApplication.lastAdTime = System.currentTimeMillis()
    }

    override fun onAdShowed(adFormat: AdFormat) {
        MyApplication.adBlocked = true
        MyApplication.lastAdTime = System.currentTimeMillis()
    }
}
