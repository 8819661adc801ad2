package com.wellelin.whatstracker.Activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import app.actions.HomeActivityRunnable
import app.actions.HomeAdListener
import adapters2.StoryMessageAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.HomeClickListener
import app.actions.HomeDialogListener
import app.actions.MediaTask
import app.media.Reflection
import app.dialog.CloseAppDialog
import app.model.MediaItem2
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.Glide
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityHomeBinding
import k1.CallContext

/**
 * The dashboard. Its buttons are routed by HomeClickListener (kind 0). On start it checks the
 * subscription (PurchaseQueryCoroutine → MultiCallback 19 → HomeActivityRunnable 2/3), shows a
 * native ad to free users (HomeAdListener → DispatchRunner 26, or the banner of
 * HomeActivityRunnable 1), lists a preview of the chosen status folder (MediaTask 0 →
 * [showStatuses]), and may ask for an update (HomeDialogListener) or a rating
 * (HomeActivityRunnable 0). Back asks before leaving (CloseAppDialog).
 */
class HomeActivity : SuperBaseActivity() {

    private lateinit var homeBinding: ActivityHomeBinding

    /** The rate dialog built by HomeActivityRunnable kind 0. */
    var ratingDialog: Dialog? = null

    /** The exit dialog shown on back; ExitDialogClickListener clears it. */
    var exitDialog: Dialog? = null

    /** The native ad on screen (DispatchRunner kind 26). */
    var currentNativeAd: NativeAd? = null

    /** Up to six items of the chosen status folder (MediaTask mode 0). */
    var statusItems: ArrayList<MediaItem2>? = null

    lateinit var billingClient: BillingClient

    fun binding(): ActivityHomeBinding = homeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(homeBinding.root)

        val routes = HomeClickListener(this, 0)
        homeBinding.whatswebactivitybtn.setOnClickListener(routes)
        homeBinding.directChatBtn.setOnClickListener(routes)
        homeBinding.searchProfileBtn.setOnClickListener(routes)
        homeBinding.restoreMsgBtn.setOnClickListener(routes)
        homeBinding.liveStatusBtn.setOnClickListener(routes)
        homeBinding.settingBtn.setOnClickListener(routes)
        homeBinding.adsinnerlayout1.setOnClickListener(routes)
        homeBinding.adsinnerlayout2.setOnClickListener(routes)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        if (isFreeUser()) {
            loadNativeAd()
        } else {
            onPremiumActivated()
        }
        startPremiumCheck()

        if (!showUpdateDialog()) {
            showRateDialogIfDue()
        }
    }

    override fun onResume() {
        super.onResume()
        // Listed on every return, so a folder chosen in the status saver shows here.
        MediaTask(this, 0).execute()
        refreshHome()
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        currentNativeAd = null
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        super.onDestroy()
    }

    /** Free while pref rmb_bgn_id holds get_don_id (also when unset); por_hgn_id is premium. */
    private fun isFreeUser(): Boolean =
        PreferenceStore.getStringOr("rmb_bgn_id", "get_don_id") == "get_don_id"

    private fun loadNativeAd() {
        homeBinding.adSection.visibility = View.VISIBLE
        val request = NativeAdRequest.Builder(
            getString(R.string.home_native_ad_unit_id),
            listOf(NativeAd.NativeAdType.NATIVE)
        ).build()
        NativeAdLoader.load(request, HomeAdListener(this))
    }

    /** Connects billing and, once connected, queries the subscriptions (MultiCallback kind 19). */
    private fun startPremiumCheck() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(PurchasesUpdatedListener { _, _ -> })
            .enablePendingPurchases()
            .build()
        // Once connected, Reflection runs BillingSyncTask, which queries the subscriptions.
        billingClient.startConnection(Reflection(this, 19))
    }

    /**
     * Asks for an update when the remote settings name a newer version (app_version) and mark it
     * required (update_required) or forced (force_update); a forced prompt cannot be dismissed.
     * Returns whether the prompt was shown.
     */
    private fun showUpdateDialog(): Boolean {
        val forced = PreferenceStore.getIntOr(0, "force_update") == 1
        val required = PreferenceStore.getIntOr(0, "update_required") == 1
        val latest = PreferenceStore.getIntOr(0, "app_version").toLong()
        if (!forced && !required) return false
        val current = try {
            PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
        } catch (e: Exception) {
            return false
        }
        if (latest <= current) return false

        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.home_update_title)
            .setMessage(PreferenceStore.getString("message"))
        if (forced) {
            builder.setCancelable(false)
                .setPositiveButton(R.string.home_update_now, HomeDialogListener(this, 0))
        } else {
            builder.setPositiveButton(R.string.home_update_now, HomeDialogListener(this, 1))
                .setNegativeButton(R.string.home_update_later, null)
        }
        builder.show()
        return true
    }

    /**
     * The rate dialog (HomeActivityRunnable kind 0) shows until the user has rated (is_rated),
     * once time_for_rate has passed. The first start only schedules it 12 hours ahead, the same
     * delay as "Remind me later".
     */
    private fun showRateDialogIfDue() {
        if (PreferenceStore.getBoolean("is_rated", false)) return
        val due = PreferenceStore.getLong("time_for_rate")
        val now = System.currentTimeMillis()
        if (due == 0L) {
            PreferenceStore.putTime(now + 12 * 60 * 60 * 1000L, "time_for_rate")
            return
        }
        if (now >= due) {
            homeBinding.root.post(HomeActivityRunnable(this, 0))
        }
    }

    private fun showExitDialog() {
        val dialog = CloseAppDialog(this, R.style.startdialog)
        dialog.activityContext = this
        dialog.host = CallContext(this)
        exitDialog = dialog
        dialog.show()
    }

    /** Shows one tile per item of [statusItems]; a tile opens the status saver. */
    fun showStatuses() {
        val items = statusItems ?: ArrayList()
        homeBinding.statusLayout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        homeBinding.statusContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a tile opens the status saver (HomeAdListener.onContactClick).
        homeBinding.statusContainer.adapter = StoryMessageAdapter(this, items, HomeAdListener(this))
    }

    /** Opens an in-house ad's link (prefs adsdetail1/2). */
    fun openAdDetail(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            AppConfig.showAppOpenAd = false
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Removes every ad from the dashboard once the user is premium. */
    fun onPremiumActivated() {
        currentNativeAd?.destroy()
        currentNativeAd = null
        homeBinding.adFrame.removeAllViews()
        homeBinding.adContainer.removeAllViews()
        adView = null
        homeBinding.adSection.visibility = View.GONE
        homeBinding.inhouseAds.visibility = View.GONE
    }

    /** Called on each return and by AppOpenAdManager after it showed an ad or the subscription screen. */
    fun refreshHome() {
        if (!isFreeUser()) {
            onPremiumActivated()
        } else {
            // The in-house tiles show only while the remote switch "inhouseads" is 1.
            homeBinding.inhouseAds.visibility = if (PreferenceStore.getInt("inhouseads") == 1) View.VISIBLE else View.GONE
        }
    }
}
