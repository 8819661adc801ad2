package com.wellelin.whatstracker.Activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import app.net.TaggedHandler
import app.prefs.AppConfig
import app.util.StringUtils
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R

/**
 * Base of most screens. It holds the screen's banner ([adView], loaded by [loadBanner]) and the
 * interstitial state shared with SuperBaseRunnable, FullScreenAdCallback, TaggedHandler (kind 18)
 * and DispatchRunner (kind 28): while an interstitial loads, [adLoading] is true and
 * [pendingAction] waits; SuperBaseRunnable clears both when the ad is done or failed.
 */
open class SuperBaseActivity : AppCompatActivity() {

    /** The banner of this screen; the subclass creates it and adds it to its container. */
    var adView: AdView? = null

    /** True while an interstitial is being loaded for this screen. */
    @JvmField
    var adLoading = false

    /**
     * Opens [link] followed by the number in the international form: [countryCode], then the
     * digits typed less the national trunk 0. Without digits, or without an app for the link, it
     * says so. Leaving through the link skips the next app-open ad.
     */
    fun openNumberLink(link: String, countryCode: String, typed: CharSequence) {
        val digits = typed.filter { it.isDigit() }.trimStart('0')
        if (digits.isEmpty()) {
            Toast.makeText(this, R.string.chat_number_missing, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            AppConfig.showAppOpenAd = false
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link + countryCode + digits)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.chat_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads an anchored adaptive banner, as wide as the screen, into [adView]. Does nothing when
     * the screen has not created [adView].
     */
    fun loadBanner(adUnitId: String) {
        val view = adView ?: return
        val metrics = resources.displayMetrics
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp)
        view.loadAd(
            BannerAdRequest.Builder(adUnitId, adSize).build(),
            object : AdLoadCallback<BannerAd> {
                override fun onAdLoaded(ad: BannerAd) {}

                // A banner that fails leaves its container empty.
                override fun onAdFailedToLoad(adError: LoadAdError) {}
            })
    }

    /**
     * Loads an interstitial and shows it over this screen: TaggedHandler (kind 18) hands the ad to
     * DispatchRunner (kind 28), which shows it with a FullScreenAdCallback; SuperBaseRunnable ends
     * the load or the ad. Premium users get none.
     */
    fun startLoadAds(adUnitId: String) {
        if (adLoading || !StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", true)) return
        adLoading = true
        MyApplication.adInProgress = true
        InterstitialAd.load(AdRequest.Builder(adUnitId).build(), TaggedHandler(this, 18))
    }

    companion object {
        /** The navigation that waits for the interstitial; SuperBaseRunnable clears it. */
        @JvmField
        var pendingAction: Runnable? = null

        /** The latest interstitial loaded for any screen (DispatchRunner kind 28). */
        var currentInterstitialAd: InterstitialAd? = null

        /**
         * Fills the views of R.layout.custom_quote_ad_unified with the ad's assets and registers
         * the ad with its view. An asset the ad lacks hides its view.
         */
        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            val headline = adView.findViewById<TextView>(R.id.ad_headline)
            val body = adView.findViewById<TextView>(R.id.ad_body)
            val callToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)
            showAsset(headline, nativeAd.headline)
            showAsset(body, nativeAd.body)
            showAsset(callToAction, nativeAd.callToAction)
            adView.headlineView = headline
            adView.bodyView = body
            adView.callToActionView = callToAction
            adView.registerNativeAd(nativeAd, null)
        }

        private fun showAsset(view: TextView, text: String?) {
            if (text.isNullOrEmpty()) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                view.text = text
            }
        }
    }
}
