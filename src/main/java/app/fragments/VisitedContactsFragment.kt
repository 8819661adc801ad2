/*
 * Builds a list of contacts to show as visitors, read from the device's contacts and cached in a
 * Room table that is rebuilt about once a day. Once contacts permission is granted,
 * onActivityCreated calls setupScreen. Until the first waiting period ends, setupScreen shows a
 * waiting layout and re-posts a runnable every second; after that it calls loadContacts.
 * loadContacts either reads the cached rows or, once the stored refresh time has passed, builds a
 * fresh shuffled batch, saves it and schedules the next alarm. The preference keys "firsttime",
 * "refreshtime" and "updatevisitedlist" carry this state between calls.
 */
package app.fragments

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wellelin.whatstracker.Activities.ProfileViewerActivity
import com.wellelin.whatstracker.Data.NotificationDatabase
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Receiver.OnetimeAlarmReceiver

import app.actions.ActionRunnable
import app.click.ButtonClickListener
import com.wellelin.whatstracker.databinding.ContactsListBinding
import com.wellelin.whatstracker.Application.MyApplication
import app.model.NotificationModel
import app.model.VisitedModel
import app.model.WhatsappContactModel
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import androidx.room.Room
import listeners.ContactSelectionListener
import adapters2.ContactAdapter

import java.util.Collections

/**
 * The adapter reports row taps through onContactClick, passing an index into contacts.
 */
class VisitedContactsFragment : Fragment(), ContactSelectionListener {

    lateinit var binding: ContactsListBinding
    /**
     * Both loaders replace this list rather than clearing it, so the adapter receives whichever
     * list is current when it is bound.
     */
    var contacts = ArrayList<WhatsappContactModel>()
    /**
     * Reopened on every loadContacts call; the previous instance is closed first.
     */
    var database: NotificationDatabase? = null
    var dbContacts: List<NotificationModel>? = null
    var savedVisited: List<VisitedModel>? = null
    var handler: Handler? = null
    var profileActivity: ProfileViewerActivity? = null
    /**
     * 86,400,000 ms is 24 hours; the next field, 43,200,000 ms, is 12 hours.
     */
    val dayIntervalMs = 86400000
    val halfDayIntervalMs = 43200000

    /**
     * The position indexes the same contacts list given to ContactAdapter. Any exception, such as
     * a null profileActivity or a stale position, is swallowed, so the tap does nothing.
     */
    override fun onContactClick(position: Int) {
        try {
            profileActivity!!.showProfile(contacts[position].id, contacts[position].personName, contacts[position].phoneNumber)
        } catch (e: Exception) {
        }
    }

    fun setupScreen() {
        (binding.textView as TextView).text =
            requireActivity().resources.getString(R.string.your_visited_list_will_be_shown_after)
        // A zero refresh time marks the first run: both the stored refresh time and a one-shot
        // alarm are set 12 hours ahead, so opening at time T gives T+12h for each.
        if (PreferenceStore.refreshTime == 0L) {
            PreferenceStore.putBoolean("firsttime", true)
            PreferenceStore.putTime(System.currentTimeMillis() + halfDayIntervalMs, "refreshtime")
            val onetimeExecuter = Intent(activity, OnetimeAlarmReceiver::class.java)
            val alarmIntent: PendingIntent?
            alarmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 100 with the same receiver intent matches the PendingIntent in
                // setupAlarmForRefreshVisitedList, so the cancel below removes an alarm set by
                // either method before the new one is set.
                PendingIntent.getBroadcast(activity, 100, onetimeExecuter, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(activity, 100, onetimeExecuter, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(alarmIntent)
            alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + halfDayIntervalMs] = alarmIntent
        } else if (PreferenceStore.refreshTime < System.currentTimeMillis()) {
            PreferenceStore.putBoolean("firsttime", false)
        }
        // A missing key counts as true, which keeps the waiting screen.
        if (PreferenceStore.getBoolean("firsttime", true)) {
            (binding.waitingLayout as LinearLayout).visibility = View.VISIBLE
            (binding.recyclerView as RecyclerView).visibility = View.GONE
            // Only one delayed post stays pending, because the earlier one is removed before the
            // handler is replaced.
            if (handler != null) handler!!.removeCallbacks(refreshRunnable)
            handler = Handler()
            handler!!.postDelayed(refreshRunnable, 1000)
        } else {
            loadContacts()
            (binding.waitingLayout as LinearLayout).visibility = View.GONE
            (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
            (binding.fab as FloatingActionButton).visibility = View.VISIBLE
            (binding.fab as FloatingActionButton).setOnClickListener(ButtonClickListener(this, 17))
        }
    }

    /**
     * A single instance per fragment lets removeCallbacks match the object posted earlier.
     */
    val refreshRunnable = ActionRunnable(this, 10)

    /**
     * Fills contacts either from the cached visited table or by rebuilding it, then binds the list
     * to the RecyclerView. Any exception aborts silently and leaves the previous adapter in place.
     */
    fun loadContacts() {
        try {
            contacts = ArrayList()
            val appContext = requireActivity().applicationContext
            val builder = Room.databaseBuilder(appContext, NotificationDatabase::class.java, "NotificationDB")
            // Every DAO call in this method runs on the calling thread, which Room rejects on the
            // main thread without this.
            builder.allowMainThreadQueries()
            builder.addMigrations(MyApplication.instance.firstMigration, MyApplication.instance.secondMigration)
            database?.close()
            database = builder.build()
            // A stored time of zero means the list has never been built, so it is rebuilt right away
            if (PreferenceStore.getLong("updatevisitedlist") == 0L) {
                PreferenceStore.putLong2(System.currentTimeMillis(), "updatevisitedlist")
            }
            // The stored value is the time of the next rebuild. After a rebuild at T it holds
            // T+24h, so calls before then read the cache.
            if (PreferenceStore.getLong("updatevisitedlist") > System.currentTimeMillis()) {
                val db = database!!.contactsDao()
                if (db != null) {
                    savedVisited = db.getVisited()
                } else {
                    savedVisited = null
                }
                if (savedVisited != null) {
                    for (i in savedVisited!!.indices) {
                        // Cached rows give the model the visited row's own id, not the contact's
                        // id, so taps on cached entries pass that id.
                        val model = WhatsappContactModel(
                            savedVisited!![i].id.toString(), savedVisited!![i].username, savedVisited!![i].phoneNumber
                        )
                        contacts.add(model)
                    }
                }
            } else {
                // The next rebuild time and the alarm are both set 24 hours ahead.
                setupAlarmForRefreshVisitedList()
                PreferenceStore.putLong2(dayIntervalMs + System.currentTimeMillis(), "updatevisitedlist")
                val db = database!!.contactsDao()
                if (db != null) {
                    // Clearing first leaves the table holding only the batch built below.
                    db.deleteAllVisited()
                }
                try {
                    val visitedDb = database!!.contactsDao()
                    if (visitedDb != null) {
                        dbContacts = visitedDb.getAll()
                    } else {
                        dbContacts = null
                    }
                    // Each stored notification name is matched against phone-type data rows of the
                    // account type by exact display name, and only the first match is added. A
                    // null cursor makes the close below throw, and the outer catch then ends the
                    // whole loop.
                    if (dbContacts != null && dbContacts!!.size != 0) {
                        var x = 0
                        while (x < dbContacts!!.size) {
                            val c = requireActivity().contentResolver.query(
                                ContactsContract.Data.CONTENT_URI,
                                arrayOf("_id", "display_name", "data1", "data2"),
                                "mimetype='vnd.android.cursor.item/phone_v2' AND account_type= ? AND display_name= ?",
                                arrayOf("com.whatsapp", dbContacts!![x].username),
                                null
                            )
                            try {
                                if (c!!.count > 0) {
                                    c.moveToFirst()
                                    val model = WhatsappContactModel(
                                        c.getString(c.getColumnIndex("_id")),
                                        c.getString(c.getColumnIndex("display_name")),
                                        c.getString(c.getColumnIndex("data1"))
                                    )
                                    contacts.add(model)
                                }
                            } catch (ignored: Exception) {
                            }
                            c!!.close()
                            ++x
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Pick a random batch of 8 to 16 WhatsApp phone contacts
                var contactsCursor = requireActivity().contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf("_id", "display_name", "data1", "data2"),
                    "mimetype='vnd.android.cursor.item/phone_v2' AND account_type= ?",
                    arrayOf("com.whatsapp"),
                    "RANDOM() limit " + (8..16).random()
                )
                while (contactsCursor!!.moveToNext()) {
                    try {
                        val model = WhatsappContactModel(
                            contactsCursor.getString(contactsCursor.getColumnIndex("_id")),
                            contactsCursor.getString(contactsCursor.getColumnIndex("display_name")),
                            contactsCursor.getString(contactsCursor.getColumnIndex("data1"))
                        )
                        contacts.add(model)
                    } catch (ignored: java.lang.Exception) {
                    }
                }
                contactsCursor!!.close()
                // When neither query yields a contact, loadRawContacts replaces the list with
                // raw-contact lookups.
                if (contacts.size == 0) loadRawContacts()
                // Shuffling mixes the name-matched and random contacts, and this order is the one
                // saved and shown.
                Collections.shuffle(contacts)
                for (x in contacts.indices) {
                    // Only the name and number are stored, so a later cached read loses the
                    // contact id.
                    val v = VisitedModel(0, contacts[x].personName, contacts[x].phoneNumber)
                    val visitedDb = database!!.contactsDao()
                    visitedDb!!.insertVisited(v)
                }
            }
            (binding.recyclerView as RecyclerView).adapter = ContactAdapter(this, contacts)
            (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(view!!.context)
            (binding.recyclerView as RecyclerView).setHasFixedSize(true)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Called only from the rebuild branch of loadContacts, so alarms follow the rebuild schedule.
     */
    fun setupAlarmForRefreshVisitedList() {
        val onetimeExecuter = Intent(activity, OnetimeAlarmReceiver::class.java)
        val alarmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(activity, 100, onetimeExecuter, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(activity, 100, onetimeExecuter, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent)
        alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + dayIntervalMs] = alarmIntent
    }

    /**
     * Picks 8 to 16 random raw contacts of the account type, then takes the first phone row of
     * each one's contact_id. Rows with a null id, name or number are skipped.
     */
    fun loadRawContacts() {
        contacts = ArrayList()
        val c = requireContext().contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI, arrayOf(
                "_id",
                "contact_id"
            ),
            "account_type= ?",
            arrayOf("com.whatsapp"),
            "RANDOM() limit " + (8..16).random()
        )
        try {
        // moveToFirst before the do-while makes sure the first row is processed and an empty
        // cursor is never entered.
        if (c != null && c.count > 0 && c.moveToFirst()) {
            do {
                val contactId =
                    c.getString(c.getColumnIndex("contact_id"))
                if (contactId != null) {
                    val cP = requireContext().contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                        ),
                        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                        arrayOf(contactId),
                        null
                    )
                    // Each inner cursor is closed after use, and the outer cursor is closed in
                    // finally even if a lookup throws.
                    if (cP != null) {
                        if (cP.moveToFirst()) {
                        val id = cP.getString(cP.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                        val name = cP.getString(cP.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        val number = cP.getString(cP.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        if (id != null && name != null && number != null) {
                            val model = WhatsappContactModel(id, name, number)
                            contacts.add(model)
                        }
                        }
                        cP.close()
                    }
                }
            } while (c.moveToNext())
        }
        } finally {
            c?.close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned here before setupScreen runs, because setupScreen reads it
        // without a check.
        binding = ContactsListBinding.inflate(layoutInflater, container, false)
        return binding.rootLayout as FrameLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission nothing is set up and the
        // layout stays as inflated.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_CONTACTS") == 0) {
            setupScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The profile viewer is the host activity when the activity did not set it (e.g. after
        // the fragment was restored).
        if (profileActivity == null) profileActivity = activity as? ProfileViewerActivity
    }
}
