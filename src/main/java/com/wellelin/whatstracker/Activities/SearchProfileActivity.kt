package com.wellelin.whatstracker.Activities

import android.os.Bundle
import android.view.View
import app.actions.EditorActionListener
import app.actions.SearchProfileClickListener
import app.dispatch.MultiCallback
import app.media.Reflection
import app.prefs.PreferenceStore
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivitySearchprofileBinding

/**
 * Opens the messenger's profile of a number: the country code from the picker and the national
 * number typed (without its trunk 0) make the number. The back button, the promotion and the
 * search button go through SearchProfileClickListener (0, 1, 2), the keyboard's search action
 * through EditorActionListener(1). Free users see a native ad, placed by DispatchRunner(27).
 */
class SearchProfileActivity : SuperBaseActivity() {

    private lateinit var viewBinding: ActivitySearchprofileBinding

    /** The native ad on screen; DispatchRunner(27) destroys the previous one when it sets a new one. */
    var currentNativeAd: NativeAd? = null

    /** Shown while the native ad loads; DispatchRunner(27) hides it when the ad is placed. */
    var loadingView: View? = null

    fun binding(): ActivitySearchprofileBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchprofileBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        loadingView = viewBinding.loadingView

        viewBinding.backButton.setOnClickListener(SearchProfileClickListener(this, 0))
        viewBinding.promotionView.setOnClickListener(SearchProfileClickListener(this, 1))
        viewBinding.searchButton.setOnClickListener(SearchProfileClickListener(this, 2))
        viewBinding.numberInput.setOnEditorActionListener(EditorActionListener(this, 1))
        viewBinding.countryPicker.setOnCountryChangeListener(MultiCallback(this, 17))

        // The cross-promotion shows only when the remote flag is 1.
        if (PreferenceStore.getInt("directchatapppromotion") == 1) {
            viewBinding.promotionView.visibility = View.VISIBLE
        }

        // "get_don_id" is the free user's value; premium users get no ad.
        if (PreferenceStore.getStringOr("rmb_bgn_id", "get_don_id") == "get_don_id") {
            viewBinding.loadingView.visibility = View.VISIBLE
            val request = NativeAdRequest.Builder(
                getString(R.string.chat_native_ad_unit_id),
                listOf(NativeAd.NativeAdType.NATIVE)
            ).build()
            NativeAdLoader.load(request, Reflection(this, 24))
        }
    }

    /** Opens the messenger's profile link for the country code and the number typed. */
    fun searchProfile() =
        openNumberLink(PROFILE_LINK, viewBinding.countryPicker.selectedCountryCode, viewBinding.numberInput.text)

    override fun onDestroy() {
        currentNativeAd?.destroy()
        currentNativeAd = null
        super.onDestroy()
    }

    companion object {
        const val PROFILE_LINK = "https://wa.me/"

        @JvmField
        val initMarker = Any()
    }
}
