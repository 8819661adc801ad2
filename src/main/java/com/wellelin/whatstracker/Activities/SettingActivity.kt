package com.wellelin.whatstracker.Activities

import ads.internal.DialogClickListener2
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.actions.ConfirmDialogClickListener
import app.prefs.AppConfig
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivitySettingBinding
import kotlin.jvm.internal.Ref

/**
 * The settings screen, opened from Home. Rows: theme (0 system, 1 light, 2 dark, stored as
 * "selectedtheme" by ConfirmDialogClickListener mode 0, which restarts Home when it changed),
 * privacy policy and terms of use (the stored "privacypolicy" / "termsofuse" pages in
 * PrivacyPolicyActivity), feedback mail to the stored "feebackmailid", share app and help.
 */
class SettingActivity : SuperBaseActivity() {

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.settingbackbtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.themeRow.setOnClickListener { showThemeDialog() }
        binding.privacyRow.setOnClickListener {
            openPage(AppConfig.getString("privacypolicy"), getString(R.string.privacy_policy))
        }
        binding.termsRow.setOnClickListener {
            openPage(AppConfig.getString("termsofuse"), getString(R.string.settings_terms))
        }
        binding.feedbackRow.setOnClickListener { sendFeedback() }
        binding.shareRow.setOnClickListener { shareApp(this) }
        binding.helpRow.setOnClickListener { startActivity(Intent(this, HelpActivity::class.java)) }
    }

    /**
     * Single choice of the three themes, the stored one checked. DialogClickListener2 (kind 1)
     * records the choice; OK hands it to ConfirmDialogClickListener (mode 0), then the choice is
     * applied to the running app.
     */
    fun showThemeDialog() {
        val currentTheme = Ref.IntRef()
        currentTheme.element = AppConfig.getSelectedTheme()
        val chosenTheme = Ref.IntRef()
        chosenTheme.element = currentTheme.element

        val themes = arrayOf(
            getString(R.string.settings_theme_system),
            getString(R.string.settings_theme_light),
            getString(R.string.settings_theme_dark)
        )
        AlertDialog.Builder(this)
            .setTitle(R.string.settings_theme)
            .setSingleChoiceItems(themes, currentTheme.element, DialogClickListener2(chosenTheme, 1))
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                ConfirmDialogClickListener(chosenTheme, currentTheme, this, 0).onClick(dialog, which)
                applyTheme(chosenTheme.element)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Opens [url] in PrivacyPolicyActivity under [title]. With no stored address no extras are
     * sent, and PrivacyPolicyActivity shows its default policy page.
     */
    fun openPage(url: String?, title: String) {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        if (!url.isNullOrEmpty()) {
            intent.putExtra("policyUrl", url).putExtra("title", title)
        }
        startActivity(intent)
    }

    /** Writes a mail to the stored feedback address in the user's mail app. */
    fun sendFeedback() {
        val address = AppConfig.getString("feebackmailid") ?: ""
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.settings_feedback_subject))
        // Leaving for the mail app on purpose: no app-open ad on return.
        AppConfig.showAppOpenAd = false
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppConfig.showAppOpenAd = true
            Toast.makeText(this, R.string.settings_no_mail_app, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Makes the app follow theme [theme] as stored in "selectedtheme": 1 light, 2 dark,
         * anything else the system setting. Screens already open are recreated by AppCompat.
         */
        @JvmStatic
        fun applyTheme(theme: Int) {
            AppCompatDelegate.setDefaultNightMode(
                when (theme) {
                    1 -> AppCompatDelegate.MODE_NIGHT_NO
                    2 -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }

        /**
         * Offers the app to others through the share sheet: R.string.share_msg and the app's
         * store page.
         */
        @JvmStatic
        fun shareApp(activity: Activity) {
            val text = activity.getString(R.string.share_msg) +
                "\nhttps://play.google.com/store/apps/details?id=" + activity.packageName
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, text)
            // Leaving for the sharing app on purpose: no app-open ad on return.
            AppConfig.showAppOpenAd = false
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_share_via)))
        }
    }
}
