package screens

import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.R

/** Base of the web client screen: the app's base screen, with the ad shown as the QR code page opens. */
open class BaseActivity : SuperBaseActivity() {

    /** Shows an interstitial over this screen (when the remote setting "qrcodeopenads" is 1). */
    fun showQrCodeOpenAd() = startLoadAds(getString(R.string.qrcode_interstitial_ad_unit_id))
}
