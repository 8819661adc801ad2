package app.fragments

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellelin.whatstracker.databinding.ContactsListBinding
import listeners.ContactSelectionListener
import app.model.VisitorModel
import app.model.WhatsappContactModel
import app.model.NotificationModel
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import androidx.room.Room
import adapters2.ContactAdapter
import com.wellelin.whatstracker.Activities.ProfileViewerActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.Data.NotificationDatabase
import com.wellelin.whatstracker.R

class VisitorListFragment : Fragment(), ContactSelectionListener {
    private lateinit var binding: ContactsListBinding
    private val refreshIntervalMs = 86400000
    var handler: Handler? = null
    var profileFragment: ProfileViewerActivity? = null
    private var database: NotificationDatabase? = null
    private var storedVisitors: List<VisitorModel>? = null
    private var contacts: List<NotificationModel>? = null
    private var visitors = arrayListOf<WhatsappContactModel>()

    override fun onContactClick(position: Int) {
        try {
            profileFragment?.showProfile(
                visitors[position].id,
                visitors[position].personName,
                visitors[position].phoneNumber
            )
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == 0)
            updateViewState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (profileFragment == null)
            profileFragment = activity as? ProfileViewerActivity
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, onCreate: Bundle?): View {
        binding = ContactsListBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    private fun getBinding(): ContactsListBinding {
        return binding
    }

    private fun loadVisitors() {
        try {
            visitors = arrayListOf()
            var appInstance = requireActivity().applicationContext
            val builder = Room.databaseBuilder(appInstance, NotificationDatabase::class.java, "NotificationDB")
            builder.allowMainThreadQueries()
            builder.addMigrations(MyApplication.instance.firstMigration, MyApplication.instance.secondMigration)
            database?.close()
            database = builder.build()
            val lastUpdatedTime = PreferenceStore.getLong("updatevisitorlist")

            if (lastUpdatedTime == 0L) {
                PreferenceStore.putLong2(System.currentTimeMillis(), "updatevisitorlist")
            }

            // Pick a fresh set of visitors once a day, otherwise show the stored list
            if (PreferenceStore.getLong("updatevisitorlist") <= System.currentTimeMillis()) {
                database!!.notificationDao()?.deleteAllVisitors()
                try {
                    contacts = database!!.notificationDao()?.getAll()
                    if (contacts != null && contacts!!.isNotEmpty()) {
                        for (i in contacts!!.indices) {
                            val dataCursor = requireActivity().contentResolver.query(
                                Data.CONTENT_URI,
                                arrayOf(
                                    Contacts._ID,
                                    Contacts.DISPLAY_NAME,
                                    CommonDataKinds.Phone.NUMBER,
                                    CommonDataKinds.Phone.TYPE
                                ),
                                Data.MIMETYPE + "='" + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' AND " + RawContacts.ACCOUNT_TYPE + "= ? AND " + Data.DISPLAY_NAME + "= ?",
                                arrayOf("com.whatsapp", contacts!![i].username),
                                null
                            )
                            try {
                                if (dataCursor!!.count > 0) {
                                    dataCursor.moveToFirst()
                                    val cId =
                                        dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                                    val cName =
                                        dataCursor.getString(
                                            dataCursor.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                                            )
                                        )
                                    val cNumber = dataCursor.getString(
                                        dataCursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                        )
                                    )
                                    visitors.add(WhatsappContactModel(cId, cName, cNumber))
                                }
                            } catch (e: Exception) {

                            }
                            dataCursor!!.close()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val dataCursor = requireActivity().contentResolver.query(
                    Data.CONTENT_URI,
                    arrayOf(
                        Contacts._ID,
                        Contacts.DISPLAY_NAME,
                        CommonDataKinds.Phone.NUMBER,
                        CommonDataKinds.Phone.TYPE
                    ),
                    Data.MIMETYPE + "='" + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' AND " + RawContacts.ACCOUNT_TYPE + "= ?",
                    arrayOf("com.whatsapp"),
                    "RANDOM() limit ${(8..16).random()}"
                )
                while (dataCursor!!.moveToNext()) {
                    try {
                        val cId =
                            dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                        val cName =
                            dataCursor.getString(
                                dataCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                                )
                            )
                        val cNumber = dataCursor.getString(
                            dataCursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                        )
                        visitors.add(WhatsappContactModel(cId, cName, cNumber))
                    } catch (e: Exception) {

                    }
                }
                dataCursor.close()
                if (visitors.size == 0) {
                    loadContactsFromRawContacts()
                }
                visitors.shuffle()
                visitors.let { iterator ->
                    iterator.indices.forEach { index ->
                        val user = VisitorModel(
                            id = 0,
                            username = iterator[index].personName,
                            phoneNumber = iterator[index].phoneNumber
                        )
                        database!!.notificationDao()!!.insertVisitor(user)
                    }
                }
                PreferenceStore.putLong2(System.currentTimeMillis() + refreshIntervalMs, "updatevisitorlist")
            } else {
                storedVisitors = database!!.notificationDao()?.getVisitors()
                if (storedVisitors != null) {
                    for (index in storedVisitors!!.indices) {
                        val user = storedVisitors!![index]
                        visitors.add(
                            WhatsappContactModel(
                                user.id.toString(),
                                user.username,
                                user.phoneNumber
                            )
                        )
                    }
                }
            }
            val adapter = ContactAdapter(this, visitors)
            getBinding().recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManager(requireView().context)
            getBinding().recyclerView.layoutManager = layoutManager
            getBinding().recyclerView.setHasFixedSize(true)
        } catch (e: Exception) {
        }
    }

    fun updateViewState() {
        getBinding().textView.text = requireActivity().resources.getString(R.string.your_visitor_list_will_be_shown_after)

        if (PreferenceStore.refreshTime == 0L) {
            PreferenceStore.putBoolean("firsttime", true)
            PreferenceStore.putTime((System.currentTimeMillis() + (12 * 60 * 60 * 1000)), "refreshtime")
        } else if (PreferenceStore.refreshTime < System.currentTimeMillis()) {
            PreferenceStore.putBoolean("firsttime", false)
        }

        // Until the first refresh time has passed, keep showing the waiting layout and re-check every second
        if (PreferenceStore.getBoolean("firsttime", true)) {
            getBinding().waitingLayout.visibility = View.VISIBLE
            getBinding().recyclerView.visibility = View.GONE
            handler?.removeCallbacks(refreshRunnable)
            handler = Handler()
            handler?.postDelayed(refreshRunnable, 1000)
        } else {
            loadVisitors()
            getBinding().waitingLayout.visibility = View.GONE
            getBinding().recyclerView.visibility = View.VISIBLE
            getBinding().fab.visibility = View.VISIBLE
            getBinding().fab.setOnClickListener {
            }
        }
    }

    private val refreshRunnable = Runnable {
        if (isAdded) updateViewState()
    }

    private fun loadContactsFromRawContacts() {
        visitors = arrayListOf()
        val cursor = requireContext().contentResolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(
                RawContacts._ID,
                RawContacts.CONTACT_ID
            ),
            RawContacts.ACCOUNT_TYPE + "= ?",
            arrayOf("com.whatsapp"),
            "RANDOM() limit ${(8..16).random()}"
        )
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            do {
                val contactId = cursor.getString(cursor.getColumnIndex(RawContacts.CONTACT_ID))
                if (contactId != null) {
                    val dataCursor =
                        requireContext().contentResolver.query(
                            Phone.CONTENT_URI,
                            arrayOf(
                                Data.CONTACT_ID,
                                Phone.NUMBER,
                                Phone.DISPLAY_NAME
                            ),
                            Data.CONTACT_ID + " = ?",
                            arrayOf(contactId),
                            null
                        )
                    if (dataCursor != null && dataCursor.moveToFirst()) {
                        val cId = dataCursor.getString(dataCursor.getColumnIndex(Data.CONTACT_ID))
                        val cName =
                            dataCursor.getString(dataCursor.getColumnIndex(Phone.DISPLAY_NAME))
                        val cNumber = dataCursor.getString(dataCursor.getColumnIndex(Phone.NUMBER))
                        visitors.add(WhatsappContactModel(cId, cName, cNumber))
                    }
                    dataCursor?.close()
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
    }
}
