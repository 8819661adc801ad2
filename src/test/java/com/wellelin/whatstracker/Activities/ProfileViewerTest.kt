/*
 * Checks `ProfileViewerActivity` against contacts served from an in-memory SQLite database, which
 * is registered under the `com.android.contacts` authority before each test. Each test gets three
 * contacts, two on `com.whatsapp` raw contacts and one on `com.google`. The first test rebuilds
 * the tables to check which phones qualify. The second covers the contacts tab, the first-open
 * wait that ends when the scheduled alarm fires, the visited and visitor lists and their Room
 * rows, and opening and closing a profile card.
 */
package com.wellelin.whatstracker.Activities

import android.Manifest
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.view.View
import app.prefs.PreferenceStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.Data.NotificationDatabase
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Receiver.OnetimeAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The phone's contacts: phone rows in `data` (with their raw contact's account type) and `raw_contacts`. */
class TestContactsProvider : ContentProvider() {
    /**
     * Assigned in `onCreate`, which `setupContentProvider` calls; tests also write to it directly
     * to build edge cases.
     */
    lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT, data2 INTEGER, mimetype TEXT, account_type TEXT)")
        db.execSQL("CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY, contact_id INTEGER, account_type TEXT)")
        return true
    }
    /**
     * Writes a raw contact whose id is also its contact id, and one phone row for that contact
     * with `data2` fixed and the same account type.
     */
    fun add(id: Int, name: String, number: String, accountType: String) {
        db.execSQL("INSERT INTO raw_contacts VALUES(?,?,?)", arrayOf(id, id, accountType))
        db.execSQL("INSERT INTO data VALUES(?,?,?,?,2,'vnd.android.cursor.item/phone_v2',?)", arrayOf(id, id, name, number, accountType))
    }
    /**
     * Any path starting with `/raw_contacts` reads that table; every other path reads `data`, and
     * the caller's projection, arguments and sort order are passed through unchanged.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        if (uri.path!!.startsWith("/raw_contacts")) return db.query("raw_contacts", projection, selection, args, null, null, order)
        var where = selection
        // Only `/data/phones` adds the phone mimetype filter. The caller's selection is wrapped in
        // parentheses, so an OR inside it cannot bypass the filter.
        if (uri.path == "/data/phones") where = "mimetype='vnd.android.cursor.item/phone_v2'" + (if (selection != null) " AND ($selection)" else "")
        return db.query("data", projection, where, args, null, null, order)
    }
    /**
     * Writes are ignored: `insert` returns null and `delete` and `update` report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ProfileViewerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var contacts: TestContactsProvider

    @Before
    fun addContacts() {
        // Granted before the screen starts: Dexter keeps its state from earlier tests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        contacts = Robolectric.setupContentProvider(TestContactsProvider::class.java, "com.android.contacts")
        // Carol's phone is on a `com.google` account, so only Alice and Bob are expected, listed
        // by name rather than in insertion order.
        contacts.add(1, "Bob", "+1 555 0101", "com.whatsapp")
        contacts.add(2, "Alice", "+1 555 0102", "com.whatsapp")
        contacts.add(3, "Carol", "+1 555 0103", "com.google")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The list is measured and laid out at an exact 1000x3000 so every row gets a view holder; an
     * unlaid row would return null and fail the `!!`.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.contactname).text.toString()
        }
    }

    /**
     * Opens the app's `NotificationDB` file with the app's two migrations, and allows main-thread
     * queries so the test can read it synchronously.
     */
    private fun database() = Room.databaseBuilder(app, NotificationDatabase::class.java, "NotificationDB").allowMainThreadQueries()
        .addMigrations(MyApplication.instance.firstMigration, MyApplication.instance.secondMigration).build()

    @Test
    fun phonesOnlyLinkedToWhatsAppRawContactsAreListedAndOneWithoutAPhoneIsSkipped() {
        // Dan's phone row sits on a `com.google` raw contact, but raw contact 5 links his contact
        // id 4 to `com.whatsapp`, so he qualifies. Raw contact 6 belongs to contact 7, which has
        // no phone row, so it adds nothing.
        contacts.db.execSQL("DELETE FROM data")
        contacts.db.execSQL("DELETE FROM raw_contacts")
        contacts.add(4, "Dan", "+1 555 0104", "com.google")
        contacts.db.execSQL("INSERT INTO raw_contacts VALUES(5, 4, 'com.whatsapp'), (6, 7, 'com.whatsapp')")
        val activity = Robolectric.buildActivity(ProfileViewerActivity::class.java).setup().get()
        idle()
        assertEquals(listOf("Dan"), names(activity.contactsFragment.getBinding().recyclerView))
    }

    @Test
    fun contactsTabThenVisitedAndVisitorListsAfterTheWaitAndTheProfileCard() {
        val activity = Robolectric.buildActivity(ProfileViewerActivity::class.java).setup().get()
        idle()
        assertEquals(listOf("Alice", "Bob"), names(activity.contactsFragment.getBinding().recyclerView))

        // First open: both lists wait, and the receiver is scheduled for the end of the wait.
        assertEquals(View.VISIBLE, activity.visitedFragment.binding.waitingLayout.visibility)
        // The first open schedules one alarm, with request code 100, that targets
        // `OnetimeAlarmReceiver`.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(100, shadowOf(alarm.operation!!).requestCode)
        assertEquals(OnetimeAlarmReceiver::class.java.name, shadowOf(alarm.operation!!).savedIntent.component!!.className)

        // The wait is over (the wall clock is real here, so the stored deadline is moved back) and the alarm fires.
        assertTrue(alarm.triggerAtTime >= PreferenceStore.refreshTime)
        // Sets `refreshtime` 1 ms in the past so that the receiver, run by `send()`, finds the
        // wait over; it then clears `firsttime`.
        PreferenceStore.putTime(System.currentTimeMillis() - 1, "refreshtime")
        alarm.operation!!.send()
        idle()
        assertFalse(PreferenceStore.getBoolean("firsttime", true))
        // The waiting tabs look again every second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val visited = activity.visitedFragment.binding
        assertEquals(View.GONE, visited.waitingLayout.visibility)
        // Sorted because the order of the visited and visitor lists is not fixed; both must hold
        // the two `com.whatsapp` contacts, and so must the Room tables.
        assertEquals(listOf("Alice", "Bob"), names(visited.recyclerView).sorted())
        val visitorList = activity.visitorFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Alice", "Bob"), names(visitorList).sorted())
        val db = database()
        assertEquals(listOf("Alice", "Bob"), db.contactsDao().getVisited().map { it.username }.sorted())
        assertEquals(listOf("Alice", "Bob"), db.notificationDao().getVisitors().map { it.username }.sorted())
        db.close()

        // The name is read before the click so the profile card can be checked against it, and the
        // expected phone number follows from that name.
        val row = visited.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val name = row.findViewById<TextView>(R.id.contactname).text.toString()
        row.findViewById<View>(R.id.user_cardview).performClick()
        idle()
        assertTrue(activity.isProfileShown)
        assertEquals(View.GONE, activity.binding.profilelistcard.visibility)
        assertEquals(name, activity.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(if (name == "Alice") "+1 555 0102" else "+1 555 0101",
            activity.findViewById<TextView>(R.id.phonenumber).text.toString())

        // Back closes the profile, shows the list card again and leaves no fragment in
        // `profileframelayout`.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isProfileShown)
        assertEquals(View.VISIBLE, activity.binding.profilelistcard.visibility)
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.profileframelayout))
    }
}
