/*
 * Drives the app's launch screens under Robolectric, with a local HTTP server answering the
 * settings request with whatever JSON the `settings` field holds when the request arrives. Before
 * each test, the server starts and `settings.url` is pointed at it. A test may also point
 * `remote.config.file` at a JSON file, and both properties are cleared after each test. The first
 * test walks the first-run path from the launcher activity through consent to Home and then checks
 * that a later launch goes straight to Home. The other two tests check which server keys the
 * splash stores and that it moves on after its fetch timeout.
 */
package com.wellelin.whatstracker.Activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * A getter, not a stored value, so each access reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's settings server, on this machine (a refused request would be retried for a long while). */
    private val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Reassigning this before an activity starts changes what the next request gets, because the
     * handler serializes it per request; by default it carries only `status` false.
     */
    private var settings = org.json.JSONObject().put("status", false)

    @Before
    fun startSettingsServer() {
        server.createContext("/settings.json") { exchange ->
            val bytes = settings.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // The length sent in the headers equals the byte count written, and `use` closes the
            // body, which ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("settings.url", "http://127.0.0.1:${server.address.port}/settings.json")
    }

    @After
    fun stopSettingsServer() {
        // Both properties are cleared so the next test starts with neither; `stop(0)` returns
        // without waiting for open exchanges.
        System.clearProperty("remote.config.file")
        System.clearProperty("settings.url")
        server.stop(0)
    }

    /**
     * The main looper is paused, so delayed posts such as splash delays only run when its clock is
     * advanced; ten seconds covers them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /**
     * `setup()` takes the activity through create, start and resume; without an intent, an
     * explicit one for `type` is used.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /**
     * Consumes the oldest queued started intent, so each call sees the next screen, and it throws
     * if nothing was started.
     */
    private fun nextScreen(): String = shadowOf(app).nextStartedActivity.component!!.className

    @Test
    fun firstRunGoesThroughConsentSplashAndAgreementToHome() {
        val config = File.createTempFile("remote", ".json")
        // The remote config gives the two values that the splash must copy into `PreferenceStore`.
        config.writeText("""{"subscription_enable": 1, "termsofuse": "http://localhost/terms"}""")
        System.setProperty("remote.config.file", config.path)

        // The manifest's launcher entry must be `SuperSplashActivity`, and the test starts it with
        // that same intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SuperSplashActivity::class.java.name, launch.component!!.className)
        val superSplash = start(SuperSplashActivity::class.java, launch)
        idle()
        assertTrue(superSplash.isFinishing)
        assertEquals(SplashActivity::class.java.name, nextScreen())

        val splash = start(SplashActivity::class.java)
        idle()
        assertEquals(1, PreferenceStore.getInt("subscription_enable"))
        assertEquals("http://localhost/terms", PreferenceStore.getString("termsofuse"))
        assertEquals(AgreementActivity::class.java.name, nextScreen())
        assertTrue(splash.isFinishing)

        val agreement = start(AgreementActivity::class.java)
        val accept = agreement.findViewById<android.view.View>(R.id.continuebtn)
        // The continue button stays disabled until the agree option is clicked; accepting stores
        // `readagreement` and opens Home.
        assertFalse(accept.isEnabled)
        agreement.findViewById<android.view.View>(R.id.agreeoption).performClick()
        assertTrue(accept.isEnabled)
        accept.performClick()
        assertTrue(PreferenceStore.getBoolean("readagreement", false))
        assertEquals(HomeActivity::class.java.name, nextScreen())

        // A second launch of the splash skips the agreement because `readagreement` is now true.
        start(SplashActivity::class.java)
        idle()
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun splashStoresTheServerSettingsFromTheSettingsUrl() {
        // Server-side key names, given as they appear in the JSON; each value is "v-" plus its
        // key, so a stored value shows which key it came from.
        val keys = listOf("checkIfGalleryOpened", "checkIfGalleryIsOpened", "reArrangeGallaryUI", "reArragngeStatusUI",
            "closeCrossBtn", "closestatusCrossBtn", "statusImageDaownload", "statusVideoDownload", "MediaDownloadScript",
            "removeads_price", "showimagebutton", "showvidebutton")
        settings = org.json.JSONObject().put("status", true).put("userAgent", "TestAgent/1.0")
        keys.forEach { settings.put(it, "v-$it") }
        start(SplashActivity::class.java)
        // The fetch uses the real wall clock, not the paused looper, so this loop waits in 50 ms
        // sleeps and drains the main looper between them until `userAgent` arrives or ten seconds
        // pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (PreferenceStore.getString("userAgent") != "TestAgent/1.0" && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("TestAgent/1.0", PreferenceStore.getString("userAgent"))
        // Some keys are stored under other names: `statusImageDaownload` becomes
        // `statusImageDownload` and `MediaDownloadScript` becomes `mediaDownload`.
        assertEquals("v-statusImageDaownload", PreferenceStore.getString("statusImageDownload"))
        assertEquals("v-MediaDownloadScript", PreferenceStore.getString("mediaDownload"))
    }

    @Test
    fun splashGoesOnAfterItsTimeoutWhenTheSettingsCannotBeFetched() {
        // The config path names a file that does not exist, so nothing can be loaded from it.
        System.setProperty("remote.config.file", "/nonexistent/remote.json")
        start(SplashActivity::class.java)
        // Advancing to 100 ms short of `FETCH_TIMEOUT_MS` must start nothing; the following
        // ten-second idle passes the timeout, and with no stored agreement the splash opens
        // `AgreementActivity`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.FETCH_TIMEOUT_MS - 100))
        assertEquals(null, shadowOf(app).nextStartedActivity)
        idle()
        assertEquals(AgreementActivity::class.java.name, nextScreen())
    }
}
