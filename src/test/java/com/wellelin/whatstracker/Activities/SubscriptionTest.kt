/*
 * Exercises the subscription screen against billing products read from a JSON file named by the
 * billing.products system property. billingProducts writes that file before each test, and reset
 * clears the property and the owned-product set after it. A buy succeeds only for product IDs
 * placed in BillingClient.ownedForTests; otherwise the screen shows a failure toast and stays open
 * in the free state. openFromHome reaches the screen through the home button and waits until the
 * savings text is filled, since prices arrive asynchronously.
 */
package com.wellelin.whatstracker.Activities

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.ads2.AdController
import app.prefs.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Round prices, so the savings are easy to check: 2/week, 6/month (25% off), 12/3 months (50% off). */
    @Before
    fun billingProducts() {
        // Each product has one offer with a single pricing phase. "$$price.00" yields for example
        // "$2.00", and the micros are price times 1,000,000. The expected savings match the weekly
        // rate at four weeks a month: 6 against 8 is 25% off, and 12 against 24 is 50% off.
        val products = listOf("one_week" to 2, "one_month" to 6, "three_months" to 12).joinToString(",") { (id, price) ->
            """{"productId": "$id", "productType": "subs", "offers": [{"offerToken": "$id-plan",
               "pricingPhases": [{"formattedPrice": "$$price.00", "priceAmountMicros": ${price * 1_000_000}}]}]}"""
        }
        val file = File.createTempFile("billing", ".json")
        file.deleteOnExit()
        file.writeText("""{"products": [$products]}""")
        // The billing client takes its product list from this file.
        System.setProperty("billing.products", file.path)
    }

    @After
    fun reset() {
        // Clearing the set keeps one test's purchase from carrying into the next.
        BillingClient.ownedForTests.clear()
        System.clearProperty("billing.products")
    }

    /**
     * Polls the condition, idling the main looper every 20 ms, and fails after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openFromHome(): SubscriptionActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<android.view.View>(R.id.restore_msg_btn).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        // Waiting on the three-month savings text makes sure prices and savings have been applied.
        waitFor { screen.binding().threeMonthSavingText.text.isNotEmpty() }
        return screen
    }

    @Test
    fun freeUserOpensItFromHomeSeesThePlansChangesThePlanAndABuyEndsUnpaid() {
        val screen = openFromHome()
        val b = screen.binding()
        // The file's "$2.00" must be displayed as "$2".
        assertEquals("$2", b.weeklyPriceText.text.toString())
        assertEquals("$6", b.monthlyPriceText.text.toString())
        assertEquals("$12", b.threeMonthPriceText.text.toString())
        assertEquals("Save 25%", b.monthlySavingText.text.toString())
        assertEquals("Save 50%", b.threeMonthSavingText.text.toString())
        // The monthly plan is preselected.
        assertTrue(b.monthlyCard.isSelected)

        // Selecting a card must deselect the other two.
        b.weeklyCard.performClick()
        assertTrue(b.weeklyCard.isSelected)
        assertFalse(b.monthlyCard.isSelected)
        assertFalse(b.threeMonthCard.isSelected)

        b.buyButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed to purchase Subscription", ShadowToast.getTextOfLatestToast())
        // The value por_hgn_id under rmb_bgn_id, which a paid buy stores, must not be present
        // after a failed one.
        assertNotEquals("por_hgn_id", PreferenceStore.getString("rmb_bgn_id"))
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPaidBuySetsPremiumAndStopsTheAds() {
        // Precondition: ads are on for a free user at application start.
        assertTrue("the app's start builds the ad controller for a free user", MyApplication.shouldShowAd())
        val screen = openFromHome()
        // Owning three_months before the buy makes that purchase succeed.
        BillingClient.ownedForTests.add("three_months")
        screen.binding().threeMonthCard.performClick()
        screen.binding().buyButton.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }

        assertEquals("por_hgn_id", PreferenceStore.getString("rmb_bgn_id"))
        // A paid buy clears AdController.instance and turns ads off, with no failure toast and a
        // dialog shown instead.
        assertNull(AdController.instance)
        assertFalse(MyApplication.shouldShowAd())
        assertNull(ShadowToast.getTextOfLatestToast())
        val congrats = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(congrats.isShowing)
        // Dismissing the dialog with its negative button finishes the screen.
        congrats.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun termsOpenTheStoredTermsPageAndBackCloses() {
        PreferenceStore.putString("subscriptiontermsurl", "http://terms.example/subs")
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // The terms link opens PrivacyPolicyActivity with the URL stored under
        // subscriptiontermsurl as its policyUrl extra.
        screen.binding().termsText.performClick()
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, terms.component!!.className)
        assertEquals("http://terms.example/subs", terms.getStringExtra("policyUrl"))
        screen.binding().backButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
