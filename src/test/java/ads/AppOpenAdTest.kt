package ads

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.ads2.AdController
import com.android.billingclient.api.BillingClient
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.DirectChatActivity
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.Application.MyApplication
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val manager get() = MyApplication.instance.appOpenAdManager
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun startProcessLifecycle() {
        // The manifest's androidx.startup provider sets up ProcessLifecycleOwner before the app on a
        // device; Robolectric creates manifest providers only when first used.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.wellelin.whatstracker.androidx-startup")
        looper.idle()
    }

    @After
    fun reset() {
        // ProcessLifecycleOwner is a process-wide singleton: leave it stopped, without this app.
        if (::home.isInitialized) home.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
        ProcessLifecycleOwner.get().lifecycle.removeObserver(MyApplication.instance)
        AdController.instance?.release()
        looper.idle()
        AppConfig.showAppOpenAd = true
        MyApplication.adBlocked = false
        BillingClient.ownedForTests.clear()
    }

    private fun launchHome() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        looper.idle()
    }

    /** The user leaves the app and comes back to it. */
    private fun leaveAndReturn(screen: ActivityController<*> = home) {
        screen.pause().stop()
        looper.idleFor(Duration.ofSeconds(1)) // ProcessLifecycleOwner reports the stop after a delay
        screen.restart().resume() // restart() also starts the activity
        looper.idle()
    }

    @Test
    fun freeUserGetsTheAppOpenAdOnReturnButNotOnFirstStartNorAfterAShareLink() {
        launchHome()
        val firstAd = manager.appOpenAd
        assertNotNull(firstAd) // loaded on the first start, not shown

        home.get().openAdDetail("https://play.google.com/store/apps/details?id=a.b") // leaves for the store
        leaveAndReturn()
        assertSame(firstAd, manager.appOpenAd)
        assertEquals(true, AppConfig.showAppOpenAd) // only that one return is skipped

        leaveAndReturn()
        // shown (the stand-in dismisses it), dropped, and the next one loaded
        assertNotSame(firstAd, manager.appOpenAd)
        assertNotNull(manager.appOpenAd)
        assertEquals(false, manager.isShowing)

        // an ad older than four hours is not shown but replaced
        val staleAd = manager.appOpenAd
        manager.loadTime -= 4 * 60 * 60 * 1000L
        var finished = false
        manager.showAd(home.get(), Interface { finished = true })
        looper.idle()
        assertEquals(true, finished)
        assertNotSame(staleAd, manager.appOpenAd)
    }

    @Test
    fun noAppOpenAdOnTheReturnFromTheChatLink() {
        val chat = Robolectric.buildActivity(DirectChatActivity::class.java).setup()
        looper.idle()
        val firstAd = manager.appOpenAd
        assertNotNull(firstAd)
        chat.get().binding().numberInput.setText("7911123456")
        chat.get().binding().startChatButton.performClick()
        leaveAndReturn(chat)
        assertSame(firstAd, manager.appOpenAd)
        chat.pause().stop().destroy()
    }

    @Test
    fun withTheSubscriptionOfferTheAdAlternatesWithTheSubscriptionScreen() {
        PreferenceStore.putInt2(1, "subscription_enable")
        launchHome()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) { /* drop Home's own starts */ }
        val firstAd = manager.appOpenAd

        manager.showAd(home.get(), Interface {}); looper.idle()
        assertNotSame(firstAd, manager.appOpenAd) // shown and replaced
        assertEquals(1, PreferenceStore.getInt("isappopenad"))
        assertNull(app.nextStartedActivity)

        val secondAd = manager.appOpenAd
        manager.showAd(home.get(), Interface {}); looper.idle()
        assertEquals(SubscriptionActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(0, PreferenceStore.getInt("isappopenad"))
        assertSame(secondAd, manager.appOpenAd)

        manager.showAd(home.get(), Interface {}); looper.idle()
        assertNotSame(secondAd, manager.appOpenAd)
        assertEquals(1, PreferenceStore.getInt("isappopenad"))
    }

    @Test
    fun premiumUserGetsNoAppOpenAd() {
        // a user who bought the subscription earlier: stored premium, and billing confirms it
        PreferenceStore.putString("rmb_bgn_id", "por_hgn_id")
        BillingClient.ownedForTests.add("one_month")
        launchHome()
        assertEquals("por_hgn_id", PreferenceStore.getString("rmb_bgn_id"))
        assertNull(manager.appOpenAd)
        var finished = false
        manager.showAd(home.get(), Interface { finished = true }); looper.idle()
        assertEquals(true, finished)
        assertNull(manager.appOpenAd)
    }
}
