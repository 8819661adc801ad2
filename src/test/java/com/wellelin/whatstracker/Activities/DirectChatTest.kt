/*
 * Robolectric tests of the Direct Chat and Search Profile screens, which join the picked country
 * code with the digits of a typed number and start a view intent for the resulting link.
 * openFromHome reaches each screen through Home's button and rebuilds it from the intent Home
 * sent. nextView pops the next started intent and insists it is a view action.
 */
package com.wellelin.whatstracker.Activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.wellelin.whatstracker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DirectChatTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * One test turns activity checking on, so it is switched off again after each test.
     */
    @After
    fun resetActivityCheck() = shadowOf(app).checkActivities(false)

    /** Clicks [buttonId] on Home and starts the screen Home asked for. */
    private fun openFromHome(buttonId: Int): Activity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Each call removes one queued start, so the loop empties the queue and the click's intent
        // comes next.
        while (shadowOf(app).nextStartedActivity != null) { /* drop what Home started on its own */ }
        home.findViewById<View>(buttonId).performClick()
        val next = shadowOf(app).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<out Activity>
        // Building from Home's intent gives the screen whatever extras Home put into it.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun nextView(): Intent = shadowOf(app).nextStartedActivity!!.also {
        assertEquals(Intent.ACTION_VIEW, it.action)
    }

    @Test
    fun homeOpensDirectChatAndTypedNumbersOpenTheirChatLinks() {
        val chat = openFromHome(R.id.direct_chat_btn) as DirectChatActivity
        val b = chat.binding()

        b.countryPicker.setCountryForPhoneCode(91)
        b.numberInput.setText("98765 43210")
        b.startChatButton.performClick()
        // "98765 43210" loses its space, giving 91 + 9876543210.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", nextView().dataString)

        // A number written the national way loses its trunk 0 after the country code.
        b.countryPicker.setCountryForPhoneCode(49)
        b.numberInput.setText("0151 2345-6789")
        b.numberInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // "0151 2345-6789" gives 015123456789, which becomes 15123456789 without the leading 0,
        // placed after 49.
        assertEquals("https://api.whatsapp.com/send?phone=4915123456789", nextView().dataString)
    }

    @Test
    fun homeOpensSearchProfileAndTypedNumbersOpenTheirProfileLinks() {
        val search = openFromHome(R.id.search_profile_btn) as SearchProfileActivity
        val b = search.binding()

        b.countryPicker.setCountryForPhoneCode(1)
        b.numberInput.setText("(202) 555-0123")
        b.searchButton.performClick()
        // Profile links use wa.me: 1 + 2025550123, taken from "(202) 555-0123".
        assertEquals("https://wa.me/12025550123", nextView().dataString)

        b.countryPicker.setCountryForPhoneCode(49)
        b.numberInput.setText("030 1234567")
        b.numberInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "030 1234567" becomes 301234567 after dropping the 0, with 49 in front.
        assertEquals("https://wa.me/49301234567", nextView().dataString)
    }

    @Test
    fun noLinkStartsWithoutDigitsOrForOtherKeyboardActions() {
        val chat = Robolectric.buildActivity(DirectChatActivity::class.java).setup().get()
        chat.binding().numberInput.setText(" - ")
        chat.binding().startChatButton.performClick()
        // " - " contains no digit, so the screen shows a toast and starts nothing.
        assertEquals(chat.getString(R.string.chat_number_missing), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        // Each screen acts only on its own keyboard action (send for chat, search for profile).
        chat.binding().numberInput.setText("7911123456")
        chat.binding().numberInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = Robolectric.buildActivity(SearchProfileActivity::class.java).setup().get()
        search.binding().numberInput.setText("7911123456")
        search.binding().numberInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aLinkNoAppCanOpenShowsAMessage() {
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which the screen turns into the chat_no_app toast.
        shadowOf(app).checkActivities(true)
        val search = Robolectric.buildActivity(SearchProfileActivity::class.java).setup().get()
        search.binding().numberInput.setText("2025550123")
        search.binding().searchButton.performClick()
        assertEquals(search.getString(R.string.chat_no_app), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

}
