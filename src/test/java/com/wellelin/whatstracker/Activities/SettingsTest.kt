/*
 * Checks the settings screen opened from Home and the screens it leads to. Choosing a different
 * theme stores it and restarts Home in a new, cleared task, while keeping the stored theme starts
 * nothing. The help tutorial opens the video link or, failing that, the web page. The privacy and
 * terms pages load a stored URL or a default one. Night mode, `AppConfig.showAppOpenAd` and the
 * activity-resolution check are static and outlive each test, so they are reset after every test.
 */
package com.wellelin.whatstracker.Activities

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppConfig
import com.wellelin.whatstracker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun resetShared() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppConfig.showAppOpenAd = true
        // Switches back to lenient starts, in which an intent need not resolve to an activity; one
        // test turns strict checking on.
        shadowOf(app).checkActivities(false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettingsFromHome(): SettingActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Each call consumes one queued intent, so the loop empties the queue, and the next intent
        // must then come from the settings button.
        while (shadowOf(app).nextStartedActivity != null) { /* drop what Home started on its own */ }
        home.findViewById<View>(R.id.setting_btn).performClick()
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(SettingActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SettingActivity::class.java, next).setup().get()
    }

    /** Opens the theme dialog, ticks [choice] and presses OK. */
    private fun chooseTheme(settings: SettingActivity, choice: Int) {
        settings.binding.themeRow.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicking the list item ticks the choice in the single-choice dialog, and OK applies it.
        dialog.listView.performItemClick(dialog.listView, choice, choice.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun homeOpensSettingsAndChoosingDarkStoresItAndRestartsHomeDark() {
        val settings = openSettingsFromHome()
        chooseTheme(settings, 2)

        // Choice 2 is stored as `selectedtheme` and the restart must carry exactly NEW_TASK and
        // CLEAR_TASK; the restarted Home then reports night mode.
        assertEquals(2, AppConfig.prefs!!.getInt("selectedtheme", -1))
        val restart = shadowOf(app).nextStartedActivity!!
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        val home = Robolectric.buildActivity(HomeActivity::class.java, restart).setup().get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun keepingTheStoredThemeRestartsNothing() {
        // Stored theme 1, chosen again, leaves the preference as it was, keeps `mDarkMode` unset
        // and starts nothing.
        AppConfig.prefs!!.edit().putInt("selectedtheme", 1).commit()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        chooseTheme(settings, 1)
        assertEquals(1, AppConfig.prefs!!.getInt("selectedtheme", -1))
        assertFalse(AppConfig.prefs!!.getBoolean("mDarkMode", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun helpTutorialOpensTheVideoAppOrElseTheWebPage() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.helpRow.performClick()
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tutorial = help.findViewById<View>(R.id.watchtutorial)
        val videoApp = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:fc8F6KhSoG8"))
        val webPage = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=fc8F6KhSoG8"))
        // With strict checking, starting an intent that nothing resolves throws, so the first tap
        // proves the tutorial copes with neither link resolving.
        shadowOf(app).checkActivities(true)

        tutorial.performClick() // nothing takes either link: no crash, nothing started
        assertNull(shadowOf(app).nextStartedActivity)

        // Once only the web page resolves, it is opened and `showAppOpenAd` is turned off; once
        // the video link resolves too, it is preferred.
        shadowOf(app.packageManager).addResolveInfoForIntent(webPage, handler("browser"))
        tutorial.performClick()
        assertEquals(webPage.data, shadowOf(app).nextStartedActivity!!.data)
        assertFalse(AppConfig.showAppOpenAd)

        shadowOf(app.packageManager).addResolveInfoForIntent(videoApp, handler("player"))
        tutorial.performClick()
        assertEquals(videoApp.data, shadowOf(app).nextStartedActivity!!.data)
    }

    /**
     * A minimal resolve entry, enough for the package manager to report a handler for the intent.
     */
    private fun handler(pkg: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
    }

    @Test
    fun privacyPageLoadsTheStoredUrlAndTermsWithoutOneTheDefaultPage() {
        AppConfig.prefs!!.edit().putString("privacypolicy", "https://example.org/privacy.html").commit()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        settings.binding.privacyRow.performClick()
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The stored privacy URL is loaded under the privacy-policy title, while terms, with
        // nothing stored, load the default page; its back button finishes the activity.
        assertEquals("https://example.org/privacy.html", shadowOf(privacy.binding.webview).lastLoadedUrl)
        assertEquals(settings.getString(R.string.privacy_policy), privacy.binding.texttitle.text.toString())

        settings.binding.termsRow.performClick() // no "termsofuse" stored
        val terms = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("http://policy.example/privacy_policy.html", shadowOf(terms.binding.webview).lastLoadedUrl)
        terms.binding.backbtn.performClick()
        assertTrue(terms.isFinishing)
    }
}
