/*
 * Robolectric tests of how the ad controller's rules decide on automatic interstitials.
 * remoteConfig writes a temporary JSON file and points the remote.config.file property at it, and
 * the app's start-up reads that config. awaitControllerConfigured then polls until the controller
 * has handlers, and recordEvents logs each ad event as a string. reset releases the controller and
 * clears the property so the next test configures from scratch. The last test bypasses the app and
 * feeds decoded rules straight to Evaluator with a hand-built context.
 */
package app.ads2

import ads.AdsInitTask
import ads.gating.AdShowContext
import ads.gating.AdState
import ads.gating.DefaultAdSettings
import ads.gating.Denied
import android.os.Looper
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity
import com.wellelin.whatstracker.Application.MyApplication
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rules.Evaluator
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun reset() {
        // AdController.instance is reached statically, so a controller left here would let the
        // next test's wait return at once with this test's rules.
        AdController.instance?.release()
        looper.idle()
        System.clearProperty("remote.config.file")
        MyApplication.adBlocked = false
    }

    private fun remoteConfig(adRule: String) {
        val file = File.createTempFile("remote", ".json")
        // The inner document is built as a string with adRule spliced in verbatim, so the rule
        // text must itself be valid JSON.
        val config = """{"interstitialAdConfig":{"adUnitId":"remote-unit","adRule":$adRule}}"""
        // auto_ads_config holds that document as an escaped JSON string, not as a nested object.
        file.writeText(org.json.JSONObject().put("auto_ads_config", config).toString())
        System.setProperty("remote.config.file", file.path)
    }

    /** Lets the app's start-up (SDK init, AdsInitTask, config fetch on the IO dispatcher) finish. */
    private fun awaitControllerConfigured(): AdController {
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeping between idles gives the IO dispatcher time to finish, and the 10 s deadline
        // keeps the loop from spinning forever.
        while (AdController.instance?.adSystem?.handlers.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(20)
        }
        // After the deadline, a missing controller fails here with a null-pointer error, while one
        // without handlers is returned as it is.
        return AdController.instance!!
    }

    private fun recordEvents(controller: AdController): MutableList<String> {
        val events = ArrayList<String>()
        controller.adSystem!!.listeners.add(object : AdEventListener {
            override fun onAdDismissed(adFormat: AdFormat) { events.add("dismissed") }
            override fun onAdFailed(adFormat: AdFormat) { events.add("failed") }
            override fun onAdError(adFormat: AdFormat, code: Int, message: String) { events.add("error") }
            override fun onAdShowed(adFormat: AdFormat) { events.add("showed") }
            override fun onAdSkipped(adFormat: AdFormat, ruleLabel: String, reason: String) { events.add("skipped $ruleLabel") }
        })
        return events
    }

    @Test
    fun eachNewScreenOffersTheAutoInterstitialAndTheRemoteRulesDecide() {
        remoteConfig("""{"type":"and","rules":[{"type":"screens_between_ads","min":2},{"type":"time_between_ads","min":0}]}""")
        val controller = awaitControllerConfigured()
        val events = recordEvents(controller)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        looper.idle()
        // Only the ScreensBetweenAds refusal is logged, because the first screen does not meet the
        // minimum of 2.
        assertEquals(listOf("skipped ScreensBetweenAds"), events)
        home.pause().resume() // the same screen again is no new opportunity
        looper.idle()
        assertEquals(1, events.size)

        // A second, different screen meets the minimum, so the ad is shown and then dismissed
        // within the same idle.
        Robolectric.buildActivity(SubscriptionActivity::class.java).setup()
        looper.idle()
        assertEquals(listOf("skipped ScreensBetweenAds", "showed", "dismissed"), events)

        // The shown ad restarts the count: the next opportunity on the same screen is refused.
        controller.show(); looper.idle()
        assertEquals("skipped ScreensBetweenAds", events.last())
        assertEquals(4, events.size)
    }

    @Test
    fun theWebClientInterstitialHandsOnToTheAutoInterstitial() {
        remoteConfig("""{"type":"total_screens_seen","min":1}""")
        val controller = awaitControllerConfigured()
        val events = recordEvents(controller)
        PreferenceStore.putInt2(1, "qrcodeopenads")

        Robolectric.buildActivity(WhatsWebAdv2Activity::class.java).setup()
        looper.idle()
        // the screen's own interstitial was shown and dismissed, then the rules allowed the automatic one
        assertTrue(MyApplication.lastShownTime > 0)
        assertTrue(!MyApplication.adInProgress)
        assertEquals(listOf("showed", "dismissed"), events)
    }

    @Test
    fun withoutARemoteRuleTheTimeRuleTakesTheRemoteAutoAdTime() {
        // Released first so that AdsInitTask below builds a fresh controller from this test's
        // settings.
        AdController.instance?.release()
        PreferenceStore.putInt2(30, "auto_ad_time") // seconds, stored by the splash
        // An empty config has no adRule, so the interstitial policy falls back to the built-in
        // rules.
        System.setProperty("remote.config.file", File.createTempFile("remote", ".json").apply { writeText("{}") }.path)
        AdsInitTask(MyApplication.instance, 1).run()
        val rule = awaitControllerConfigured().adSystem!!.policies[AdFormat.INTERSTITIAL] as AndRule
        // The stored 30 seconds become 30 × 1000 = 30_000 ms, and single() also requires exactly
        // one time rule inside the AndRule.
        assertEquals(30_000L, rule.rules.filterIsInstance<TimeBetweenAdsRule>().single().minIntervalMs)
    }

    @Test
    fun premiumUserGetsNoAdController() {
        // An always rule would allow every ad, so the rules cannot be what keeps the controller
        // away.
        remoteConfig("""{"type":"always"}""")
        PreferenceStore.putString("rmb_bgn_id", "por_hgn_id")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The test runs a fixed number of rounds instead of waiting on a condition, because the
        // expected result is that nothing appears.
        repeat(20) { looper.idle(); Thread.sleep(10) }
        assertNull(AdController.instance)
        assertTrue(!MyApplication.shouldShowAd())
    }

    @Test
    fun ruleConfigFromJsonDecidesLikeItSays() {
        val json = Json { ignoreUnknownKeys = true }
        // Wraps the rule text in the same envelope remoteConfig writes and decodes it with
        // AdConfig2's serializer.
        fun rule(text: String) = json.decodeFromString(AdConfig2.serializer(),
            """{"interstitialAdConfig":{"adUnitId":"u","adRule":$text}}""").interstitialAdConfig!!.adRule
        // screens since the last ad = 3, one ad shown, 40 s since it
        val context = AdShowContext(AdFormat.INTERSTITIAL, linkedMapOf(
            AdFormat.INTERSTITIAL to AdState(0, 3, 0, 1, 5, 0, 0, 40_000L),
            AdFormat.APP_OPEN to AdState(0, 1, 0, 0, 0, 0, 0, 0L)), 4, 2)
        // A permit is the DefaultAdSettings singleton, compared by identity, and any other result,
        // such as Denied, counts as a refusal.
        fun allows(text: String) = Evaluator.evaluate(rule(text), context) === DefaultAdSettings.INSTANCE

        // minimums are inclusive
        assertTrue(allows("""{"type":"screens_between_ads","min":3}"""))
        // Three screens since the last ad fall short of 4.
        assertTrue(!allows("""{"type":"screens_between_ads","min":4}"""))
        // named formats: the most recent ad of any of them counts
        assertTrue(!allows("""{"type":"screens_between_ads","min":2,"formats":["INTERSTITIAL","APP_OPEN"]}"""))
        assertTrue(allows("""{"type":"time_between_ads","min":40000}"""))
        // 40_000 ms have passed, which is one short of 40001.
        assertTrue(!allows("""{"type":"time_between_ads","min":40001}"""))
        // a max is a cap reached at max
        assertTrue(!allows("""{"type":"ads_shown","max":1}"""))
        // One ad has been shown, so max 1 is already reached and max 2 is not.
        assertTrue(allows("""{"type":"ads_shown","max":2}"""))
        // and: first refusal decides; or: any allowing child; not inverts
        val denied = Evaluator.evaluate(rule("""{"type":"and","rules":[{"type":"always"},{"type":"total_screens_seen","min":5},{"type":"never"}]}"""), context)
        // always passes and total_screens_seen with min 5 refuses, so never is not reached and the
        // refusal names TotalScreensSeen.
        assertEquals("TotalScreensSeen", (denied as Denied).ruleId)
        assertTrue(allows("""{"type":"or","rules":[{"type":"never"},{"type":"screens_between_ads","min":3}]}"""))
        assertTrue(!allows("""{"type":"or","rules":[{"type":"never"},{"type":"ads_shown","max":1}]}"""))
        assertTrue(allows("""{"type":"not","rule":{"type":"never"}}"""))
        // a rule type the app does not know refuses instead of failing the config
        assertTrue(!allows("""{"type":"and","rules":[{"type":"always"},{"type":"bogus"}]}"""))
    }
}
