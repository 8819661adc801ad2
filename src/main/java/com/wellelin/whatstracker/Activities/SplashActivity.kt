package com.wellelin.whatstracker.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.actions.SplashRunnable
import app.actions.UserAgentResponseHandler
import app.dispatch.MultiCallback
import app.prefs.PreferenceStore
import com.loopj.android.http.AsyncHttpClient
import com.wellelin.whatstracker.R
import remoteconfig.RemoteConfig

/**
 * Fetches the remote settings (MultiCallback.onComplete copies them into the preferences and
 * posts the next step), then opens the agreement until it was accepted, else Home.
 */
class SplashActivity : AppCompatActivity() {
    var handler: Handler? = null

    /** Goes on after [FETCH_TIMEOUT_MS] when the remote settings could not be fetched. */
    val pendingRunnable = SplashRunnable(this, 0)
    var remoteConfig: RemoteConfig? = null
    val delayMillis = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(pendingRunnable, FETCH_TIMEOUT_MS)
        AsyncHttpClient().get(System.getProperty("settings.url", getString(R.string.settings_url)), UserAgentResponseHandler())
        remoteConfig = RemoteConfig.getInstance()
        remoteConfig!!.fetchAndActivate().addOnCompleteListener(this, MultiCallback(this, 0))
    }

    fun navigateNext() {
        if (isFinishing) return
        val next = if (PreferenceStore.getBoolean("readagreement", false)) HomeActivity::class.java else AgreementActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }

    companion object {
        const val FETCH_TIMEOUT_MS = 8000L

        @JvmField
        val initMarker = Any()
    }
}
