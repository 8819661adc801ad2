/*
 * Tests WhatsWebAdv2Activity and its DownloadBridge. start stores a desktop user agent and two CSS
 * snippets in AppConfig preferences, checks that the intent resolves, and launches with an
 * optional title extra. The bridges are taken from the WebView's shadow and called directly, and
 * lastLoadedUrl reveals the scripts and reloads the activity triggers. Download tests build a file
 * from base64 chunks under Downloads/<app name>/<folder> and compare listings before and after, so
 * files left by earlier tests do not matter.
 */
package com.wellelin.whatstracker.Activities

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.View
import app.prefs.AppConfig
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Utils.DownloadBridge
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WhatsWebTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val desktopAgent = "Mozilla/5.0 (X11; Linux x86_64) Desktop-Test"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(title: String? = "Work"): WhatsWebAdv2Activity {
        AppConfig.prefs!!.edit().putString("CHROME_FULL", desktopAgent)
            .putString("cssCodeChat", "chatCss();").putString("cssCodeContact", "contactCss();").commit()
        val intent = Intent(app, WhatsWebAdv2Activity::class.java)
        if (title != null) intent.putExtra("title", title)
        // A non-null resolution shows that the intent reaches a declared activity.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(WhatsWebAdv2Activity::class.java, intent).setup().get().also { idle() }
    }

    private fun WhatsWebAdv2Activity.web() = binding.contentBinding.webBinding
    private fun WhatsWebAdv2Activity.bridge(name: String) = shadowOf(web().webView).getJavascriptInterface(name)

    @Test
    fun startsByItsIntentAndLoadsTheWebClientWithTheDesktopAgent() {
        val screen = start()
        // The title extra gets "'s Account" appended.
        assertEquals("Work's Account", screen.binding.contentBinding.titleText.text.toString())
        assertEquals(WhatsWebAdv2Activity.webAppUrl, shadowOf(screen.web().webView).lastLoadedUrl)
        assertEquals(desktopAgent, screen.web().webView.settings.userAgentString)
    }

    @Test
    fun titleIsCutAfterTenCharactersAndFallsBackWithoutTheExtra() {
        // "Workphone123" is cut to its first ten characters, "Workphone1", before the suffix.
        // Without the extra the plain default title is shown.
        assertEquals("Workphone1's Account", start("Workphone123").binding.contentBinding.titleText.text.toString())
        assertEquals("WhatsApp", start(null).binding.contentBinding.titleText.text.toString())
    }

    @Test
    fun chatOpenShowsTheBackButtonOnceAndNotOverAnOpenProfile() {
        val screen = start()
        val android = screen.bridge("Android") as WhatsWebAdv2Activity.WebAppBridge
        val back = screen.web().backButton
        val web = shadowOf(screen.web().webView)

        // Opening a chat shows the back button and injects cssCodeChat wrapped in an immediately
        // invoked javascript: function.
        android.onClassExistsChat(true)
        assertEquals(View.VISIBLE, back.visibility)
        assertEquals("javascript:(function() {chatCss();})()", web.lastLoadedUrl)

        // Back hides the button and injects cssCodeContact the same way.
        back.performClick()
        assertEquals(View.GONE, back.visibility)
        assertEquals("javascript:(function() {contactCss();})()", web.lastLoadedUrl)

        // While onClassExistsUPF is true, an opened chat leaves the back button hidden; once it is
        // false, the button shows again.
        android.onClassExistsUPF(true)
        android.onClassExistsChat(true)
        assertEquals(View.GONE, back.visibility)
        android.onClassExistsUPF(false)
        android.onClassExistsChat(true)
        assertEquals(View.VISIBLE, back.visibility)
    }

    @Test
    fun qrShownHidesTheBackButtonAndItsDisappearanceReloadsOnce() {
        val screen = start()
        val android = screen.bridge("Android") as WhatsWebAdv2Activity.WebAppBridge
        val webView = screen.web().webView
        android.onClassExistsChat(true)

        // A visible QR code hides the back button. Its disappearance reloads webAppUrl and shows
        // the wait toast.
        android.onClassExistsQR(true)
        assertEquals(View.GONE, screen.web().backButton.visibility)
        android.onClassExistsQR(false)
        idle()
        assertEquals(WhatsWebAdv2Activity.webAppUrl, shadowOf(webView).lastLoadedUrl)
        assertEquals("Please wait until we load all data...", ShadowToast.getTextOfLatestToast())

        // A second disappearance does not reload again: lastLoadedUrl stays about:blank, so the
        // reload happens once.
        webView.loadUrl("about:blank")
        android.onClassExistsQR(false)
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
    }

    private fun downloads(folder: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name) + "/" + folder)

    /**
     * NO_WRAP keeps line breaks out of each chunk.
     */
    private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @Test
    fun aBlobHandedToTheDownloaderIsSavedWithTheExtensionOfItsMagicBytes() {
        val downloader = start().bridge("Downloader") as DownloadBridge
        // Split at index 5 across two chunks, so the result depends on the chunks being joined in
        // order.
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 0x49, 0x48)

        val before = downloads("Media").list()?.toSet() ?: emptySet()
        // The MIME type is empty, so the .png extension must come from the content. The name must
        // match WAWEB_ with an 8-digit date, a hyphen and a 6-digit time.
        val id = downloader.beginDownload("", "Media")
        downloader.appendDownloadChunk(id, b64(png.copyOfRange(0, 5)))
        downloader.appendDownloadChunk(id, b64(png.copyOfRange(5, png.size)))
        downloader.finishDownload(id)
        idle()

        val saved = downloads("Media").listFiles()!!.single { it.name !in before }
        assertTrue(saved.name, saved.name.matches(Regex("WAWEB_\\d{8}-\\d{6}\\.png")))
        assertArrayEquals(png, saved.readBytes())
        // The toast names the path relative to external storage.
        assertEquals("Saved Download/" + app.getString(R.string.app_name) + "/Media/" + saved.name, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownBytesStayBinAbortedDownloadsLeaveNoFileAndFoldersStayInside() {
        // Built directly from the application, without an activity.
        val downloader = DownloadBridge(app)
        val before = downloads("Media").list()?.toSet() ?: emptySet()
        // Plain text with a generic MIME type is saved as .bin. The folder "../../Escape" does not
        // exist afterwards, and the file is found among the new entries of Media.
        val id = downloader.beginDownload("application/octet-stream", "../../Escape")
        downloader.appendDownloadChunk(id, b64("plain text".toByteArray()))
        downloader.finishDownload(id)
        assertTrue(downloads("Media").list()!!.single { it !in before }.endsWith(".bin"))
        assertEquals(false, downloads("../../Escape").exists())

        // An aborted download leaves nothing, even when finishDownload is called after
        // abortDownload.
        val aborted = downloader.beginDownload("image/jpeg", "Docs")
        downloader.appendDownloadChunk(aborted, b64(byteArrayOf(-1, -40, -1, -32)))
        downloader.abortDownload(aborted)
        downloader.finishDownload(aborted)
        assertEquals(0, downloads("Docs").list()!!.size)

        val broken = downloader.beginDownload("image/jpeg", "Docs")
        // A chunk that is not valid base64 makes finishDownload write nothing.
        downloader.appendDownloadChunk(broken, "not base64!")
        downloader.finishDownload(broken)
        assertEquals(0, downloads("Docs").list()!!.size)
    }

    @Test
    fun aDownloadWaitingForThePermissionStartsOnceItIsGranted() {
        val screen = start()
        val web = shadowOf(screen.web().webView)
        val blob = "blob:https://web.whatsapp.com/1"
        // Without permission the blob download waits: nothing new is loaded yet.
        web.downloadListener.onDownloadStart(blob, "", "", "image/png", 0)
        assertEquals(WhatsWebAdv2Activity.webAppUrl, web.lastLoadedUrl)
        // Request code 123 with all three permissions granted (0) starts the waiting download by
        // loading the bridge's blob script.
        screen.onRequestPermissionsResult(123, arrayOf(screen.imagePermission, screen.videoPermission, screen.audioPermission), intArrayOf(0, 0, 0))
        assertEquals(DownloadBridge.buildBlobScript(blob), web.lastLoadedUrl)
    }
}
