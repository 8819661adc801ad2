/*
 * Launcher step: it requests a consent-information update with default request parameters, passing
 * one ConsentListener as both the success and the failure callback, and proceed() moves on to
 * SplashActivity.
 */
package com.wellelin.whatstracker.Activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.actions.ConsentListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.wellelin.whatstracker.R

/** The launcher: asks for ad consent, then hands over to SplashActivity. */
class SuperSplashActivity : AppCompatActivity() {
    var consentInformation: ConsentInformation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        val listener = ConsentListener(this)
        consentInformation!!.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), listener, listener)
    }

    fun proceed() {
        startActivity(Intent(this, SplashActivity::class.java))
        // Finishing takes this screen off the back stack, so Back from SplashActivity does not
        // return here.
        finish()
    }
}
