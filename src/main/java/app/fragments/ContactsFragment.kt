/*
 * Lists the device's phone contacts that belong to one account type in a RecyclerView, and passes
 * a tapped contact's id, name and number to the host's profile viewer. onCreateView inflates the
 * binding first. onActivityCreated then checks the READ_CONTACTS permission and, only when it is
 * granted, calls loadContacts. loadContacts queries phone data rows and, if none come back, falls
 * back to loadRawContacts. Both loaders replace the shared contacts list, and the adapter is built
 * from whichever list is current afterwards, so click positions index into that same list.
 */
package app.fragments

import adapters2.ContactAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ButtonClickListener
import app.model.WhatsappContactModel
import com.wellelin.whatstracker.Activities.ProfileViewerActivity
import com.wellelin.whatstracker.databinding.ContactsListBinding
import androidx.core.content.ContextCompat
import listeners.ContactSelectionListener

/**
 * Implements ContactSelectionListener, and onContactClick maps an adapter position back into the
 * contacts list.
 */
class ContactsFragment: Fragment(), ContactSelectionListener {
    /**
     * Must be set before any click is handled; while it is null the !! in onContactClick throws
     * and the empty catch drops the click.
     */
    var profileViewerActivity: ProfileViewerActivity? = null
    private lateinit var binding : ContactsListBinding
    var loaded = false
    val maxItems = 168
    /**
     * Each loader replaces this list rather than clearing it, so the adapter holds whichever list
     * existed when it was built.
     */
    var contacts =  ArrayList<WhatsappContactModel>()
    override fun onContactClick(position: Int) {
        try {
            // Position is used directly as an index, so an out-of-range position throws and the
            // click is silently ignored.
            val id = contacts.get(position).id
            val name = contacts.get(position).personName
            val number = contacts.get(position).phoneNumber
            profileViewerActivity!!.showProfile(id, name, number)
        } catch (e: Exception) {
        }
    }
    /**
     * Valid only after onCreateView has assigned binding; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): ContactsListBinding {
        return binding
    }

    fun loadContacts() {
        try {
            contacts = ArrayList<WhatsappContactModel>()
            var cursor: Cursor? = null
            // Restricts Data rows to the phone-number MIME type and to raw contacts whose account
            // type equals the bound argument, sorted by display name ascending. The MIME type is
            // concatenated into the selection as a quoted literal, while the account type is
            // passed as a bound parameter.
            cursor = requireActivity().getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE
                ),
                ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'" +
                        " AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + "= ?", arrayOf(
                    "com.whatsapp"
                ),
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            )
            // A null cursor skips both the fallback and the adapter setup, leaving the
            // RecyclerView without an adapter.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A row that cannot be read, including a null value assigned to a non-null
                    // String, throws and is skipped on its own instead of aborting the whole loop.
                    try {
                        val id: String = cursor.getString(
                            cursor
                                .getColumnIndex(ContactsContract.Data.CONTACT_ID)
                        )
                        val name: String = cursor.getString(
                            cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        )
                        val number: String = cursor.getString(
                            cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        )
                        val contact = WhatsappContactModel(id, name, number)
                        contacts.add(contact)
                    } catch (e: Exception) {
                    }
                }
                // Closed before the fallback runs, since loadRawContacts opens its own cursors.
                cursor.close()
                // Fall back to the raw contacts of the WhatsApp account
                if (contacts.size == 0) {
                    // loadRawContacts assigns a new list, and that list is the one handed to the
                    // adapter below.
                    loadRawContacts()
                }
                // Bound after the fallback so that it sees the final list. If the view is gone,
                // requireView throws and the outer catch swallows it.
                getBinding().recyclerView.adapter = ContactAdapter(this, contacts)
                getBinding().recyclerView.layoutManager =
                    LinearLayoutManager(this.requireView().context)
                getBinding().recyclerView.setHasFixedSize(true)

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Looks up raw contacts of the account type, then queries the phone table by each one's
     * contact id and keeps only the first phone row. For example, contact id 42 with two numbers
     * yields one entry, holding whichever number the query returns first. There is no catch here,
     * so exceptions reach the caller's catch.
     */
    fun loadRawContacts() {
        contacts = java.util.ArrayList<WhatsappContactModel>()
        val selection: String = ContactsContract.RawContacts.ACCOUNT_TYPE + "= ?"
        val selectionArgs: Array<String> = arrayOf("com.whatsapp")
        val cr = requireContext().contentResolver
        val cursor = cr.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.CONTACT_ID
            ),
            selection, selectionArgs, null
        )
        try {
        // The count and moveToFirst checks keep the do-while from reading an invalid position on
        // an empty cursor.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            do {
                // Holds the CONTACT_ID column, which is bound as the phone query's argument; rows
                // where it is null are skipped.
                val rawContactName: String? = cursor.getString(
                    cursor
                        .getColumnIndex(ContactsContract.RawContacts.CONTACT_ID)
                )
                if (rawContactName != null) {
                    val phoneCursor = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.Data.DISPLAY_NAME
                        ),
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(rawContactName), null
                    )
                    if (phoneCursor != null && phoneCursor.moveToFirst()) {
                        val id = phoneCursor
                            .getString(
                                phoneCursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                            )
                        val name = phoneCursor
                            .getString(
                                phoneCursor
                                    .getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                            )
                        val number =
                            phoneCursor.getString(
                                phoneCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )
                        // A row is added only when all three values are non-null, so a missing
                        // name or number drops the contact.
                        if (id != null && name != null && number != null) {
                            val contact = WhatsappContactModel(id, name, number)
                            contacts!!.add(contact)
                        }
                    }
                    // Closed on each iteration so that inner cursors do not pile up across many
                    // raw contacts.
                    phoneCursor?.close()
                }
            } while (cursor.moveToNext())
        }
        } finally {
            // Closes the outer cursor even when an inner query or read throws.
            cursor?.close()
        }
    }

    /**
     * Without READ_CONTACTS nothing is loaded and no adapter is set, but the text view's click
     * listener is still attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                loadContacts()
            }
            getBinding().textView.setOnClickListener(ButtonClickListener(this, 15));
        }catch (e:Exception){}
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {

        // Passes attachToRoot false because the fragment manager adds the returned root to the
        // container itself.
        binding = ContactsListBinding.inflate(layoutInflater, container, false)
        return getBinding().root
    }

}
