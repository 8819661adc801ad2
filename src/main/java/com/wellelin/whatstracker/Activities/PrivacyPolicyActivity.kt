/*
 * Shows a privacy policy page in a WebView, with the page address and title taken from the
 * launching intent, or a built-in address and a string-resource title when the address extra is
 * missing. After the page starts loading, onCreate sets the WebView's force-dark mode from the
 * stored theme choice, and reads the system night mode when that choice is 0. Both dark-mode
 * helpers act only where the WebView reports FORCE_DARK support, and they ignore any exception, so
 * on WebViews without the feature the page keeps its own colours.
 */
package com.wellelin.whatstracker.Activities

import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebViewFeature
import app.click.ButtonClickListener
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityPrivacypolicyBinding
import app.prefs.AppConfig
import androidx.webkit.WebSettingsCompat as DarkModeHelper

class PrivacyPolicyActivity : SuperBaseActivity() {
    lateinit var binding: ActivityPrivacypolicyBinding

    /**
     * Starts empty and is always replaced in onCreate before loadUrl runs.
     */
    var policyUrl = ""

    fun enableForceDark() {
        try {
            val webView: WebView? = binding.webview
            if (webView != null && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                val settings: WebSettings = webView.settings
                // 2 is WebSettingsCompat's FORCE_DARK_ON, which renders the page in dark colours
                // even when it has no dark theme of its own.
                DarkModeHelper.setForceDark(settings, 2)
            }
        } catch (e: Exception) {
        }
    }

    fun disableForceDark() {
        try {
            val webView: WebView? = binding.webview
            if (webView != null && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                val settings: WebSettings = webView.settings
                // 0 is FORCE_DARK_OFF, so the page is drawn with its own colours.
                DarkModeHelper.setForceDark(settings, 0)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacypolicy)

        binding = ActivityPrivacypolicyBinding.inflate(layoutInflater)

        setContentView(binding.root)

        try {
            // The !! turns a missing address extra into an exception, which sends control to the
            // fallback address and title below.
            policyUrl = intent.getStringExtra("policyUrl")!!
            binding.texttitle.text = intent.getStringExtra("title")
        } catch (E: Exception){
            // No address passed in: fall back to the default policy page and title
            policyUrl = "http://policy.example/privacy_policy.html"
            binding.texttitle.text = resources.getString(R.string.privacy_policy)
        }

        // Both settings are applied before loadUrl so they already hold for the first load;
        // overview mode zooms out until the page's width fits the view.
        binding.webview.getSettings().javaScriptEnabled = true
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.loadUrl(policyUrl)

        binding.backbtn.setOnClickListener(ButtonClickListener(this@PrivacyPolicyActivity, 12))

        // Theme 0 follows the system night mode, 1 forces light, 2 forces dark
        if (AppConfig.getSelectedTheme() == 0) {
            // Masking uiMode keeps only the night-mode bits, so other uiMode flags cannot affect
            // the comparison.
            val currentNightMode: Int =
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                enableForceDark()
            } else {
                disableForceDark()
            }
        } else if (AppConfig.getSelectedTheme() == 1) {
            disableForceDark()
        } else if (AppConfig.getSelectedTheme() == 2) {
            enableForceDark()
        }
    }

    companion object {
    }
}
