package ads

import app.ads2.AdController
import app.ads2.AdEventListener
import app.ads2.AdFormat2
import com.wellelin.whatstracker.Application.MyApplication

class InterstitialAdListener2 : AdEventListener {
    override fun onAdLoaded(adFormat: AdFormat2) {

    }

    override fun onAdError(adFormat: AdFormat2, errorCode: Int, errorMessage: String) {
        // Errors clear the block so the app open ad can show again.
        MyApplication.adBlocked = false
    }

    override fun onAdRequested(adFormat: AdFormat2) {
        MyApplication.adBlocked = false
        // Requests the next interstitial and stamps the time of this one.
        AdController.getInstance().reload(AdFormat2.INTERSTITIAL)
        MyApplication.lastAdTime = System.currentTimeMillis()
    }

    override fun onAdClosed(adFormat: AdFormat2) {
        // Blocks the app open ad right after an interstitial closes, until the next request or
        // error.
        MyApplication.adBlocked = true
        MyApplication.lastAdTime = System.currentTimeMillis()
    }
}
