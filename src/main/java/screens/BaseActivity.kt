package screens

import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppConfig
import app.util.StringUtils
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.wellelin.whatstracker.R

/** Base of the web client screen: an AppCompat activity with the ad shown as the QR code page opens. */
open class BaseActivity : AppCompatActivity() {

    /**
     * Loads an interstitial and shows it over this screen (the screen calls this when the remote
     * setting "qrcodeopenads" is 1). Premium users, whose "rmb_bgn_id" no longer holds the free
     * value, get none; a failed load shows nothing.
     */
    fun showQrCodeOpenAd() {
        if (!StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", true)) return
        val request = AdRequest.Builder(getString(R.string.qrcode_interstitial_ad_unit_id)).build()
        InterstitialAd.load(request, object : AdLoadCallback<InterstitialAd> {
            override fun onAdLoaded(ad: InterstitialAd) {
                runOnUiThread {
                    if (!isFinishing && !isDestroyed) ad.show(this@BaseActivity)
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {}
        })
    }
}
