package com.wellelin.whatstracker.Application

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdapterInitListener
import ads.AdsInitTask
import ads.AppOpenAdManager
import ads.Interface
import app.ads2.AdController
import app.util.StringUtils
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import android.os.Build
import android.os.Environment
import com.wellelin.whatstracker.R
import java.io.File
import androidx.room.migration.Migration
import ads.DatabaseMigration
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.SettingActivity
import com.google.android.material.snackbar.Snackbar

class MyApplication : Application(), LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    /** When true, the next return shows the app-open ad rather than the subscription screen. */
    var isSkipAdOnce = false

    lateinit var appOpenAdManager: AppOpenAdManager

    private var currentActivity: Activity? = null
    private var firstStartSeen = false

    /** NotificationDB migrations: version 1 to 2 adds the visited and visitor tables, 2 to 3 the package column. */
    val firstMigration: Migration = DatabaseMigration(1, 2, 0)
    val secondMigration: Migration = DatabaseMigration(2, 3, 1)

    override fun onCreate() {
        super.onCreate()
        instance = this
        PreferenceStore.getInstance()
        AppConfig.prefs = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        SettingActivity.applyTheme(AppConfig.getSelectedTheme())
        appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(this)
        // For a free user the SDK's listener then posts AdsInitTask(app, 1), which builds the
        // rule-driven AdController.
        MobileAds.initialize(
            this,
            InitializationConfig.Builder(getString(R.string.admob_app_id)).build(),
            AdapterInitListener(this)
        )
        // Registers this as the process lifecycle observer.
        Handler(Looper.getMainLooper()).post(AdsInitTask(this, 0))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) onAppStart()
    }

    /**
     * The app came to the foreground. The first start only loads a free user's app-open ad; later
     * starts show it (AppOpenAdManager.showAd decides), unless the user left on purpose
     * (AppConfig.showAppOpenAd false) or an interstitial is on screen. Only that one return is skipped.
     */
    private fun onAppStart() {
        if (!firstStartSeen) {
            firstStartSeen = true
            if (StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", true)) {
                appOpenAdManager.loadAd(this)
            }
            return
        }
        val activity = currentActivity
        if (activity != null && !adInProgress) {
            appOpenAdManager.showAd(activity, Interface {})
        }
        AppConfig.showAppOpenAd = true
    }

    override fun onActivityStarted(activity: Activity) {
        if (!appOpenAdManager.isShowing) currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        if (!appOpenAdManager.isShowing) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /** True when a story named [fileName] is already saved in Downloads/<app name>/Stories/. */
    fun isSaved(fileName: String): Boolean = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        getString(R.string.app_name) + File.separator + "Stories" + File.separator + fileName
    ).exists()

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication

        @JvmStatic
        fun getApp(): MyApplication = instance

        /** Storage and camera permissions the save and scanner flows ask for, by Android version. */
        @JvmField
        val readPermission: String = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

        /** From Android 13 writing into Downloads needs no permission; the images one is asked for there. */
        @JvmField
        val writePermission: String = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

        @JvmField
        val mediaPermission: String = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE

        @JvmField
        val cameraPermission: String = Manifest.permission.CAMERA

        /** The snackbar shown last, kept so its text view can be styled. */
        @JvmField
        var activeSnackbar: Snackbar? = null

        /** Set when a status was deleted in the full-screen gallery, so the lists reload. */
        @JvmField
        var statusChanged = false

        /** Set while an automatic interstitial is on screen; blocks the app-open ad. */
        @JvmField
        var adBlocked = false

        /** When the last interstitial was shown or dismissed (epoch ms). */
        @JvmField
        var lastAdTime = 0L

        /** When SuperBaseActivity's own interstitial was last shown (epoch ms). */
        @JvmField
        var lastShownTime = 0L

        /** True while SuperBaseActivity loads or shows an interstitial before a navigation. */
        @JvmField
        var adInProgress = false

        /**
         * The ads gate: the automatic-ads controller exists, i.e. the user is free (it is built only
         * for free users) and has not bought the subscription since (release() drops it).
         */
        @JvmStatic
        fun shouldShowAd(): Boolean = AdController.instance != null

        /** The files the full-screen gallery pages through (set by the saved-media screen). */
        @JvmField
        var mediaList: ArrayList<app.model.MediaItem2>? = null

        /** Set when a story was deleted in the story viewer. */
        @JvmField
        var storyDeleted = false
    }
}
