/*
 * Tests the web scanner screen, LoginManagerActivity, by calling its JavaScript bridges directly
 * and checking the native UI. The bridges are fetched from the WebView's shadow by the names
 * Android, NativeInterface and Downloader. Before each test userAgentAndIntroSeen empties
 * FileProvider's cached roots, marks the intro as seen and stores the user agent the web view must
 * adopt. Each bridge call is followed by idle, so UI changes are checked only after queued work
 * has run.
 */
package com.wellelin.whatstracker.Activities

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.actions.WebScannerJsBridge
import app.actions.WebScannerJsInterface
import app.download.MediaDownloader
import app.prefs.AppConfig
import com.karumi.dexter.DexterActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebScannerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun userAgentAndIntroSeen() {
        // FileProvider caches its roots per authority across tests, each of which has its own storage dir.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // commit writes synchronously, so the values are in place before the activity reads them.
        AppConfig.prefs!!.edit().putBoolean("showintro", true).putString("userAgent", "TestUA/1.0").commit()
    }

    private fun launch(): LoginManagerActivity =
        Robolectric.buildActivity(LoginManagerActivity::class.java).setup().get()

    /**
     * Returns the object registered under that name; callers cast it to the bridge type they
     * expect.
     */
    private fun bridge(screen: LoginManagerActivity, name: String): Any =
        shadowOf(screen.webView!!).getJavascriptInterface(name)

    @Test
    fun homeOpensTheWebClientWithTheStoredUserAgent() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The home button must start LoginManagerActivity, which then loads WEB_CLIENT_URL with
        // the stored user agent.
        home.findViewById<View>(R.id.whatswebactivitybtn).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginManagerActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(LoginManagerActivity::class.java, intent).setup().get()
        assertEquals(BaseWebScannerActivity.WEB_CLIENT_URL, shadowOf(screen.webView!!).lastLoadedUrl)
        assertEquals("TestUA/1.0", screen.webView!!.settings.userAgentString)
    }

    @Test
    fun chatAndQrBridgeCallsChangeTheUi() {
        val screen = launch()
        val bridge = bridge(screen, "Android") as WebScannerJsBridge
        val chatPanel = screen.progressHolder!!.chatPanel
        // The chat panel starts hidden and follows onChatStateChanged: true shows it, false hides
        // it.
        assertEquals(View.GONE, chatPanel.visibility)
        bridge.onChatStateChanged(true); idle()
        assertEquals(View.VISIBLE, chatPanel.visibility)
        bridge.onChatStateChanged(false); idle()
        assertEquals(View.GONE, chatPanel.visibility)

        // A present QR element sets isLoadingData and an absent one clears it.
        bridge.onClassExistsQR(true); idle()
        assertTrue(screen.isLoadingData)
        bridge.onClassExistsQR(false); idle()
        assertFalse(screen.isLoadingData)
    }

    @Test
    fun withTheKeyboardOffOnlyASecondQuickTapShowsTheKeyboardHint() {
        val screen = launch()
        (bridge(screen, "Android") as WebScannerJsBridge).onWebAppClick("expressions"); idle()
        // Resets the snackbar so that only one shown by the taps below is seen.
        MyApplication.activeSnackbar = null
        // Taps at the bottom of the page, where the web client's text box is.
        fun tap() {
            // Down and up share one timestamp, so each is a quick tap. The y coordinate is the
            // height of inputAreaView.
            val time = SystemClock.uptimeMillis()
            val bottom = screen.inputAreaView!!.height.toFloat()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.webView!!.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, bottom, 0))
            }
            idle()
        }
        tap()
        // The first tap shows no snackbar; only the second tap shows keyboard_msg.
        assertEquals(null, MyApplication.activeSnackbar)
        tap()
        assertEquals(screen.getString(R.string.keyboard_msg),
            MyApplication.activeSnackbar!!.view.findViewById<TextView>(R.id.snackbar_text).text.toString())
    }

    @Test
    fun saveImageWritesIntoDownloadsAndOffersOpen() {
        // Robolectric keeps the public Downloads apart from external storage; on a device they are inside it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        val screen = launch()
        val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        (bridge(screen, "NativeInterface") as WebScannerJsInterface).saveImage(png, "blob:x")
        idle()
        // The permission check runs through Dexter's own activity; the dialog is answered as on
        // Android 13+, where the storage permissions declared up to SDK 32 are refused.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java,
            shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        val refused = setOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Grants every requested permission except the two storage permissions. The result reports
        // those two as -1 (denied) and the rest as 0 (granted).
        asked.requestedPermissions.filter { it !in refused }.forEach { shadowOf(app).grantPermissions(it) }
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            asked.requestedPermissions.map { if (it in refused) -1 else 0 }.toIntArray())
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val buttons = dialog.findViewById<View>(R.id.buttonLayout)
        val deadline = System.currentTimeMillis() + 10_000
        // The save runs off the main thread; the dialog's button row turns visible when it ends,
        // so the loop polls for up to 10 seconds.
        while (buttons.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); idle()
        }
        assertEquals("Downloaded", dialog.findViewById<TextView>(R.id.txtStatus).text.toString())
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), screen.getString(R.string.app_name))
        // single fails unless exactly one file was written into Downloads/<app name>.
        val saved = dir.listFiles()!!.single()
        assertTrue(saved.length() > 0)

        dialog.findViewById<View>(R.id.btnOpen).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The open intent must grant read access so a viewer can read the content URI, whose path
        // ends in the app folder and file name.
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(open.data.toString().endsWith("/" + screen.getString(R.string.app_name) + "/" + saved.name))
    }

    @Test
    fun statusDownloadAsFreeUserShowsThePremiumDialog() {
        // With status_download_premium set to 1 and no purchase, requestDownloadAccess shows a
        // dialog with a subscribe button.
        AppConfig.prefs!!.edit().putInt("status_download_premium", 1).commit()
        val screen = launch()
        (bridge(screen, "Downloader") as MediaDownloader).requestDownloadAccess()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById(R.id.btn_subscribe))
    }

    @Test
    fun logoutClearsTheProfilePrefs() {
        AppConfig.prefs!!.edit().putString("profile_name", "Alice").putString("profile_phone", "1").putString("profile_photo", "p").commit()
        val screen = launch()
        // Logout asks for confirmation. The profile keys are then set to empty strings instead of
        // being removed, and the title falls back to the app name.
        screen.progressHolder!!.logoutButton.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        for (key in listOf("profile_name", "profile_phone", "profile_photo")) {
            assertEquals("", AppConfig.prefs!!.getString(key, null))
        }
        assertEquals(screen.getString(R.string.app_name), screen.progressHolder!!.titleText.text.toString())
    }

    @Test
    fun modeDialogSwitchesAdvMode() {
        // The test starts with advMode true. Choosing the basic layout in the mode dialog must
        // store false; the default of true means a missing key also fails the assertion.
        AppConfig.prefs!!.edit().putInt("advancemodeEnableVersion64", 1).putBoolean("advMode", true).commit()
        val screen = launch()
        screen.progressHolder!!.modeButton.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.basiclayout).performClick(); idle()
        assertFalse(AppConfig.prefs!!.getBoolean("advMode", true))
    }
}
