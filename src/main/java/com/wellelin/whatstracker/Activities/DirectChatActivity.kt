package com.wellelin.whatstracker.Activities

import android.os.Bundle
import android.view.View
import app.actions.DirectChatClickListener
import app.actions.EditorActionListener
import app.dispatch.MultiCallback
import app.media.Reflection
import app.prefs.PreferenceStore
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityDirectchatBinding

/**
 * Opens a chat with a number that is not in the contacts: the country code from the picker and
 * the national number typed (without its trunk 0) make the number. The back button, the
 * promotion and the start button go through DirectChatClickListener (0, 1, 2), the keyboard's
 * send action through EditorActionListener(0). Free users see a native ad, placed by DispatchRunner(25).
 */
class DirectChatActivity : SuperBaseActivity() {

    private lateinit var viewBinding: ActivityDirectchatBinding

    /** The native ad on screen; DispatchRunner(25) destroys the previous one when it sets a new one. */
    var currentNativeAd: NativeAd? = null

    fun binding(): ActivityDirectchatBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDirectchatBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.backButton.setOnClickListener(DirectChatClickListener(this, 0))
        viewBinding.promotionView.setOnClickListener(DirectChatClickListener(this, 1))
        viewBinding.startChatButton.setOnClickListener(DirectChatClickListener(this, 2))
        viewBinding.numberInput.setOnEditorActionListener(EditorActionListener(this, 0))
        viewBinding.countryPicker.setOnCountryChangeListener(MultiCallback(this, 18))

        // The cross-promotion shows only when the remote flag is 1.
        if (PreferenceStore.getInt("directchatapppromotion") == 1) {
            viewBinding.promotionView.visibility = View.VISIBLE
        }

        // "get_don_id" is the free user's value; premium users get no ad.
        if (PreferenceStore.getStringOr("rmb_bgn_id", "get_don_id") == "get_don_id") {
            viewBinding.adProgress.visibility = View.VISIBLE
            val request = NativeAdRequest.Builder(
                getString(R.string.chat_native_ad_unit_id),
                listOf(NativeAd.NativeAdType.NATIVE)
            ).build()
            NativeAdLoader.load(request, Reflection(this, 23))
        }
    }

    /** Opens the messenger's chat link for the country code and the number typed. */
    fun startChat() =
        openNumberLink(CHAT_LINK, viewBinding.countryPicker.selectedCountryCode, viewBinding.numberInput.text)

    override fun onDestroy() {
        currentNativeAd?.destroy()
        currentNativeAd = null
        super.onDestroy()
    }

    companion object {
        /** The same chat link as ProfileFragment.openWhatsApp, without the text part. */
        const val CHAT_LINK = "https://api.whatsapp.com/send?phone="

        @JvmField
        val initMarker = Any()
    }
}
