/*
 * Shows a full-screen exit confirmation dialog with an optional inline banner ad and wires its two
 * image buttons to ExitDialogClickListener. Callers must assign activityContext, and host for the
 * click handling, before the dialog is first shown, because onCreate dereferences activityContext
 * and the listener dereferences host. The banner loads only when the stored config check passes
 * and the "inlineadaptiveads" preference equals 1; in every other case the bottom layout is
 * emptied.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.media.MultiRoleHandler
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.wellelin.whatstracker.R
import app.util.StringUtils
import k1.CallContext

class CloseAppDialog(context: Context, themeResId: Int, ) : Dialog(context, themeResId) {


    var noButton: ImageView? = null
    var yesButton: ImageView? = null
    var adContainer: FrameLayout? = null

    /**
     * Used for the package manager check and, on the ad path, cast to Activity to read display
     * metrics, so it must be an Activity whenever ads are enabled.
     */
    var activityContext: Context? = null
    var bottomLayout: RelativeLayout? = null
    var host: CallContext? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_closeapp)
        noButton = findViewById(R.id.nobtn)
        yesButton = findViewById(R.id.yesbtn)
        adContainer = findViewById(R.id.ad_view_container)
        bottomLayout = findViewById(R.id.bottomlayout)

        // Throws if activityContext was not assigned before show().
        val hostContext = activityContext!!
        if (hostContext.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            // Getting the CookieManager can throw when the WebView provider is missing or broken;
            // the Throwable is swallowed so the dialog still opens.
            try {
                CookieManager.getInstance()
            } catch (e: Throwable) {
                try {
                    e.printStackTrace()
                } catch (e: Exception) { // ignore
                }
            }
        }


        // The window never takes key input focus; the width and height make it fill the screen.
        window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        window!!.attributes.height = LinearLayout.LayoutParams.MATCH_PARENT

        if (StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", true)) {
            val bannerAdId = PreferenceStore.getInt("inlineadaptiveads")
            if (bannerAdId == 1) {
                val adUnitId = context.resources.getString(R.string.inline_banner_ad_unit_id)
                val adView = AdView(context)
                adContainer!!.addView(adView)
                val manager =
                    (hostContext as Activity).windowManager.defaultDisplay

                val metrics = DisplayMetrics()
                manager.getMetrics(metrics)
                // Width in dp minus a 40 dp margin: 1080 px at density 2.75 gives 392.7, truncated
                // to 392, so the ad is 352 dp wide and at most 176 dp tall.
                val adWidth = (metrics.widthPixels / metrics.density).toInt() - 40
                val maxAdHeight = adWidth / 2
                val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxAdHeight)!!
                adView.loadAd(BannerAdRequest.Builder(adUnitId, adSize).build(), MultiRoleHandler(16))

            }else{
                // Ads are off by preference, so every child of the bottom layout is removed.
                bottomLayout!!.removeAllViews()
            }
        }else{
            bottomLayout!!.removeAllViews()
        }



        // Action 0 sends the app to the background; action 1 only closes the dialogs.
        yesButton!!.setOnClickListener(ExitDialogClickListener(this,0))
        noButton!!.setOnClickListener(ExitDialogClickListener(this,1))


    }



}
