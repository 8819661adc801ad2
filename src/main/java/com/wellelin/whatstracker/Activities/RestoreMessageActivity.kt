/*
 * Lists notification messages stored in a Room database and lets the user open one sender's
 * messages in a MessagesFragment that covers the list. On each resume the activity checks whether
 * the app holds notification-listener access: without it only the permission prompt shows, and
 * with it loadMessages queries the database and fills the RecyclerView. The "NewMsg" local
 * broadcast receiver, the search watcher and the click listeners all get this activity.
 * isDetailShown tracks whether the detail fragment covers the list. The database is opened in
 * onCreate and closed in onDestroy, so loadMessages relies on it only between those two calls.
 */
package com.wellelin.whatstracker.Activities

import androidx.core.app.NotificationManagerCompat
import app.actions.RestoreMessageClickListener
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.Data.NotificationDatabase
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityRestoremessageBinding
import androidx.room.Room
import app.fragments.MessagesFragment
import adapters2.StoryMessageAdapter
import app.model.NotificationModel
import paint.NewMessageReceiver
import search.SearchTextWatcher
import listeners.ContactSelectionListener

class RestoreMessageActivity : SuperBaseActivity(), ContactSelectionListener {
    private lateinit var binding: ActivityRestoremessageBinding

    /**
     * Built with main-thread queries allowed, so loadMessages reads the table synchronously on the
     * UI thread.
     */
    lateinit var database: NotificationDatabase
    var isDetailShown = false

    /**
     * Null until the first load; the adapter and onContactClick use the same list, so a row
     * position maps to the same entry in both.
     */
    var messageList: List<NotificationModel>? = null
    /**
     * Opens the messages for the username at the clicked row; for example, position 2 opens those
     * of the third entry. It then hides the list card and shows the fragment frame and the back
     * button.
     */
    override fun onContactClick(position: Int) {
        val fragment = MessagesFragment()
        fragment.setActivity(this)
        val args = Bundle()
        args.putString("UserName", messageList!![position].username)
        fragment.setArguments(args)

        binding.fragmentlayout.removeAllViews()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentlayout, fragment)
        transaction.commit()

        binding.cardview.visibility = View.GONE
        binding.fragmentlayout.visibility = View.VISIBLE
        isDetailShown = true
        binding.restorebackbtn.visibility = View.VISIBLE
    }

    /**
     * Brings the list card back; the back callback follows this with loadMessages to rebuild the
     * list.
     */
    fun hideDetail() {
        binding.fragmentlayout.removeAllViews()
        binding.cardview.visibility = View.VISIBLE
        binding.fragmentlayout.visibility = View.GONE
        isDetailShown = false
    }

    /**
     * Created when the activity's fields are initialised, then registered for "NewMsg" in onCreate
     * and unregistered in onDestroy.
     */
    val newMessageReceiver = NewMessageReceiver(this, 6)

    fun loadMessages() {
        try {
            getBinding()
            // If notificationDao() returns null, messageList becomes null and the !! below throws.
            // That exception, like any database error, is swallowed by the empty catch, and the
            // views stay as they were.
            messageList = database.notificationDao()?.allNotification
            if (messageList!!.size != 0) {
                binding.noDeletedMsg.visibility = View.GONE
                binding.cardview.visibility = View.VISIBLE
                binding.deletedmsglayout.visibility = View.VISIBLE
                binding.recycledView.visibility = View.VISIBLE
                // A new adapter is built on each load, so every resume shows the result of a fresh
                // query.
                binding.recycledView.adapter = StoryMessageAdapter(this,this,messageList!!)
                binding.recycledView.layoutManager = LinearLayoutManager(this)
                binding.recycledView.setHasFixedSize(true)
            } else {
                binding.cardview.visibility = View.GONE
                binding.noDeletedMsg.visibility = View.VISIBLE
                binding.deletedmsglayout.visibility = View.GONE
            }
            // Runs after either branch, so a reload while the detail fragment is open, such as
            // from onResume, keeps the list card hidden behind it.
            if (isDetailShown) {
                binding.cardview.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    fun getBinding(): ActivityRestoremessageBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestoremessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bm = LocalBroadcastManager.getInstance(applicationContext)
        val filter = IntentFilter("NewMsg")
        bm.registerReceiver(newMessageReceiver, filter)
        // Room needs a migration path to open a "NotificationDB" file saved with an older schema
        // version; the two migrations from MyApplication supply it.
        database = Room.databaseBuilder(
            applicationContext,
            NotificationDatabase::class.java,
            "NotificationDB"
        )
            .allowMainThreadQueries()
            .addMigrations(
                MyApplication.instance.firstMigration,
                MyApplication.instance.secondMigration
            )
            .build()
        binding.getPermission.setOnClickListener(RestoreMessageClickListener(this@RestoreMessageActivity, 0))
        binding.restorebackbtn.setOnClickListener(
            RestoreMessageClickListener(this@RestoreMessageActivity, 1)
        )
        // Back with the detail open hides it and reloads the list; otherwise it finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this@RestoreMessageActivity) { if (isDetailShown) { hideDetail(); loadMessages() } else finish() }
        binding.searchbox.addTextChangedListener(SearchTextWatcher(this@RestoreMessageActivity, 2))

        // This screen never shows a banner ad, so the container is always hidden.
        binding.adViewContainer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Messages can only be shown once notification access has been granted to this app
        if (!NotificationManagerCompat.getEnabledListenerPackages(applicationContext).contains(packageName)) {
            binding.permission.visibility = View.VISIBLE
            binding.noDeletedMsg.visibility = View.GONE
            binding.deletedmsglayout.visibility = View.GONE
        } else {
            binding.permission.visibility = View.GONE
            // Reloads on every resume, so messages stored while the screen was away appear when it
            // returns.
            loadMessages()
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered first, so broadcasts stop reaching this activity before its
        // database is closed.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(newMessageReceiver)
        super.onDestroy()
        database.close()
    }

    companion object {
    }
}
