/*
 * Robolectric tests of the Home screen: the buttons and in-house ad tiles it opens, premium state
 * following owned purchases, the rate and exit dialogs, and the status preview. StatusTreeProvider
 * answers every query with the same document list, so the preview test can point the stored folder
 * at its authority and read what Home loads in the background. startHome builds and idles a Home,
 * and click pops the oldest queued start, which is why some tests clear the queue before acting.
 */
package com.wellelin.whatstracker.Activities

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import app.prefs.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.wellelin.whatstracker.R
import me.zhanghai.android.materialratingbar.MaterialRatingBar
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One hour in milliseconds, 3,600,000, used for checking the rate prompt's scheduled times.
     */
    private val hour = 60 * 60 * 1000L

    /** A document tree "primary:Statuses" holding seven media files and a .nomedia marker. */
    class StatusTreeProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection and sort order, and returns one document-id
         * column with eight rows for any query.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
            // .nomedia is expected to be left out, and of the seven media files only the first
            // six, a.jpg to f.jpg, reach the preview.
            listOf("a.jpg", ".nomedia", "b.mp4", "c.jpg", "d.jpg", "e.jpg", "f.jpg", "g.jpg")
                .forEach { cursor.addRow(arrayOf("primary:Statuses/$it")) }
            return cursor
        }
        /**
         * Only reading does anything here: getType and insert return null, and delete and update
         * report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @After
    fun reset() {
        // The owned set is reached through the class, so a purchase added in one test would make
        // later tests premium.
        BillingClient.ownedForTests.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after setup lets work that Home posted during start-up run before the assertions.
     */
    private fun startHome(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Returns the oldest queued start, which is the click's own only when nothing earlier is still
     * queued.
     */
    private fun click(home: HomeActivity, id: Int): Intent {
        home.findViewById<View>(id).performClick()
        return nextStarted()
    }

    @Test
    fun eachButtonOpensItsScreenAndRestoreOpensSubscriptionForAFreeUser() {
        PreferenceStore.putString("adsdetail1", "http://ads.example/one")
        PreferenceStore.putString("adsdetail2", "http://ads.example/two")
        // The tile URLs come from adsdetail1 and adsdetail2, and inhouseads 0 keeps the tiles
        // hidden.
        PreferenceStore.putInt2(0, "inhouseads")
        assertEquals(View.GONE, startHome().binding().inhouseAds.visibility) // the remote switch is off
        // A new Home picks up the switch once it is turned on.
        PreferenceStore.putInt2(1, "inhouseads")
        val home = startHome()
        assertEquals(View.VISIBLE, home.binding().inhouseAds.visibility)
        val screens = mapOf(
            R.id.whatswebactivitybtn to LoginManagerActivity::class.java,
            R.id.direct_chat_btn to DirectChatActivity::class.java,
            R.id.search_profile_btn to SearchProfileActivity::class.java,
            R.id.restore_msg_btn to SubscriptionActivity::class.java,
            R.id.live_status_btn to StatusSaverActivity::class.java,
            R.id.setting_btn to SettingActivity::class.java)
        // A free user's restore button leads to the subscription screen, not the restore screen.
        for ((id, screen) in screens) {
            assertEquals(screen.name, click(home, id).component!!.className)
        }
        // Tiles open a view intent for their stored URL instead of a screen of the app.
        val tile1 = click(home, R.id.adsinnerlayout1)
        assertEquals(Intent.ACTION_VIEW, tile1.action)
        assertEquals("http://ads.example/one", tile1.dataString)
        assertEquals("http://ads.example/two", click(home, R.id.adsinnerlayout2).dataString)
    }

    @Test
    fun premiumCheckFollowsThePurchasesNotTheStoredFlag() {
        // A premium flag without a purchase is taken back: restore still leads to the subscription screen.
        PreferenceStore.putString("rmb_bgn_id", "por_hgn_id")
        // The controller is kept so this Home can be resumed after the purchase below.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle() }
        val unpaid = screen.get()
        // Billing reports no purchase, so start-up overwrote the stored premium value.
        assertEquals("get_don_id", PreferenceStore.getString("rmb_bgn_id"))
        assertEquals(SubscriptionActivity::class.java.name,
            click(unpaid, R.id.restore_msg_btn).component!!.className)

        // An owned subscription makes the user premium: ads go and restore opens directly.
        BillingClient.ownedForTests.add("one_month")
        val paid = startHome()
        // With the owned subscription, start-up wrote the premium value back.
        assertEquals("por_hgn_id", PreferenceStore.getString("rmb_bgn_id"))
        assertEquals(View.GONE, paid.binding().adSection.visibility)
        // The Home left open before the purchase drops its ads on return.
        screen.pause().resume()
        assertEquals(View.GONE, unpaid.binding().adSection.visibility)
        assertEquals(View.GONE, unpaid.binding().inhouseAds.visibility)
        // For a premium user, restore opens the message restore screen directly.
        assertEquals(RestoreMessageActivity::class.java.name,
            click(paid, R.id.restore_msg_btn).component!!.className)
    }

    private fun dueRateDialog(): HomeActivity {
        // A time of 1 ms is long past, so the prompt is due at the next start.
        PreferenceStore.putTime(1L, "time_for_rate")
        val home = startHome()
        assertTrue(home.ratingDialog!!.isShowing)
        return home
    }

    @Test
    fun rateDialogAnswersSetTheirPrefs() {
        var home = dueRateDialog()
        var before = System.currentTimeMillis()
        home.ratingDialog!!.findViewById<View>(R.id.remindmelater).performClick()
        assertFalse(home.ratingDialog!!.isShowing)
        // Remind me later reschedules to now + 12 h (43,200,000 ms), allowing 5 s of slack for
        // test run time.
        assertEquals((before + 12 * hour).toDouble(), PreferenceStore.getLong("time_for_rate").toDouble(), 5_000.0)

        home = dueRateDialog()
        before = System.currentTimeMillis()
        home.ratingDialog!!.findViewById<View>(R.id.notnowbtn).performClick()
        assertFalse(home.ratingDialog!!.isShowing)
        // Not now waits longer, until now + 36 h, and does not mark the app as rated.
        assertEquals((before + 36 * hour).toDouble(), PreferenceStore.getLong("time_for_rate").toDouble(), 5_000.0)
        assertFalse(PreferenceStore.getBoolean("is_rated", false))

        home = dueRateDialog()
        // Cleared so that the next start read is the one the rating triggers.
        shadowOf(app).clearNextStartedActivities()
        home.ratingDialog!!.findViewById<MaterialRatingBar>(R.id.ratingbar).rating = 5f
        assertFalse(home.ratingDialog!!.isShowing)
        assertTrue(PreferenceStore.getBoolean("is_rated", false))
        // A 5-star rating closes the dialog, marks the app as rated and opens the store page for
        // this package.
        assertEquals("market://details?id=${app.packageName}", nextStarted().dataString)

        // Once rated, it is not asked again.
        assertNull(startHome().ratingDialog)
    }

    @Test
    fun rateDialogTimingAndLowRating() {
        // The first start only schedules the prompt 12 hours ahead.
        val before = System.currentTimeMillis()
        assertNull(startHome().ratingDialog)
        // The 5 s slack covers the time between reading before and Home's own clock read.
        assertEquals((before + 12 * hour).toDouble(), PreferenceStore.getLong("time_for_rate").toDouble(), 5_000.0)

        // A low rating also ends the prompts, with thanks and no store page.
        val home = dueRateDialog()
        shadowOf(app).clearNextStartedActivities()
        home.ratingDialog!!.findViewById<MaterialRatingBar>(R.id.ratingbar).rating = 2f
        assertTrue(PreferenceStore.getBoolean("is_rated", false))
        assertEquals("Thanks for rate us!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun exitDialogYesSendsTheTaskBackAndNoClosesIt() {
        val home = startHome()
        home.onBackPressedDispatcher.onBackPressed()
        val first = home.exitDialog!!
        assertTrue(first.isShowing)
        // No dismisses the dialog and clears the field, leaving the task in front.
        first.findViewById<View>(R.id.nobtn).performClick()
        assertFalse(first.isShowing)
        assertNull(home.exitDialog)
        assertFalse(shadowOf(home).isTaskMovedToBack)
        assertFalse(home.isFinishing)

        // Because the field was cleared, a second back press builds a new dialog.
        home.onBackPressedDispatcher.onBackPressed()
        val second = home.exitDialog!!
        assertTrue(second.isShowing)
        second.findViewById<View>(R.id.yesbtn).performClick()
        assertFalse(second.isShowing)
        assertNull(home.exitDialog)
        // Yes moves the task to the back without finishing Home, so the activity stays alive.
        assertTrue(shadowOf(home).isTaskMovedToBack)
        assertFalse(home.isFinishing)
    }

    @Test
    fun statusPreviewListsSixItemsOfTheChosenFolderAndATapOpensTheStatusSaver() {
        val info = ProviderInfo().apply { authority = "test.statuses" }
        // Registers the provider under test.statuses so that content URIs with that authority
        // reach it.
        Robolectric.buildContentProvider(StatusTreeProvider::class.java).create(info)
        // The stored folder is a tree document URI for primary:Statuses on that provider.
        PreferenceStore.putString("whatsapp_uri",
            DocumentsContract.buildTreeDocumentUri("test.statuses", "primary:Statuses").toString())
        val home = startHome()
        val list = home.binding().statusContainer
        val deadline = System.currentTimeMillis() + 10_000
        // Home fills the list off the main thread, so the test sleeps and idles until items appear
        // or 10 s pass.
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        val paths = home.statusItems!!.map { it.path.toString() }
        // lastPathSegment is the decoded document id, such as primary:Statuses/a.jpg, and the part
        // after the last slash is the file name.
        assertEquals(listOf("a.jpg", "b.mp4", "c.jpg", "d.jpg", "e.jpg", "f.jpg"), paths.map { Uri.parse(it).lastPathSegment!!.substringAfterLast('/') })
        assertEquals(View.VISIBLE, home.binding().statusLayout.visibility)
        assertEquals(6, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
        shadowOf(app).clearNextStartedActivities()
        list.getChildAt(0).performClick()
        assertEquals(StatusSaverActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun withoutAChosenFolderThePreviewStaysHidden() {
        val home = startHome()
        val deadline = System.currentTimeMillis() + 10_000
        while (home.binding().statusContainer.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        // An empty item list is expected, not a missing one: statusItems is non-null with size 0.
        assertEquals(0, home.statusItems!!.size)
        assertEquals(View.GONE, home.binding().statusLayout.visibility)
    }
}
