/*
 * Shows the stored notification messages of one user, named by the "UserName" argument, in a list
 * that fills from the bottom, and lets the user clear that chat or delete the user.
 * onActivityCreated fills the header, registers a local receiver for "NewMsg" broadcasts and opens
 * the Room database that loadMessages then queries. onResume queries again, and both menu actions
 * write to the database before a list is reloaded. onDestroyView unregisters the receiver and
 * closes the database, so database calls work only between those two callbacks.
 */
package app.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellelin.whatstracker.Activities.RestoreMessageActivity
import com.wellelin.whatstracker.Data.NotificationDatabase
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Application.MyApplication
import app.click.ButtonClickListener
import androidx.room.Room
import adapters2.DeletedMessageAdapter
import app.model.NotificationMessageModel
import com.wellelin.whatstracker.databinding.FragmentMessagesBinding
import paint.NewMessageReceiver

class MessagesFragment : Fragment(), PopupMenu.OnMenuItemClickListener {


    lateinit var binding: FragmentMessagesBinding
    /**
     * Set by setActivity; the delete-user action dereferences it with !!, so it must be set before
     * that menu item is used.
     */
    private var activity: RestoreMessageActivity? = null
    fun setActivity(activity: RestoreMessageActivity) { this.activity = activity }


    private val receiver = NewMessageReceiver(this, 8)
    private var messages: List<NotificationMessageModel>? = null
    private var database: NotificationDatabase? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        binding.profilename.text = requireArguments().getString("UserName").toString()
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(
            receiver,
            IntentFilter("NewMsg")
        )

        // Main-thread queries are allowed, so every DAO call in this class runs synchronously on
        // the UI thread.
        database = Room.databaseBuilder(
            requireActivity().applicationContext,
            NotificationDatabase::class.java,
            "NotificationDB"
        )
            .allowMainThreadQueries()
            .addMigrations(MyApplication.instance.secondMigration, MyApplication.instance.firstMigration)
            .build()

        loadMessages()

        binding.optionmenu.setOnClickListener(ButtonClickListener(this, 16))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {}

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = FragmentMessagesBinding.inflate(layoutInflater, container, false)

        return binding.root

    }

    /**
     * Queries by the "UserName" argument, not by the header text, and builds a fresh adapter on
     * each call; a null result leaves the list as it was.
     */
    fun loadMessages() {
        binding.also {

            messages = database!!.messageDao()
                ?.messagesOfUSer(requireArguments().getString("UserName").toString())
        }

        if (messages != null) {

            binding.mrecycleView?.run {
                visibility = View.VISIBLE
                adapter = DeletedMessageAdapter(messages!!)
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(getActivity()?.applicationContext).apply {
                    // stackFromEnd fills the list from the bottom, so the last item is in view
                    // when the list opens.
                    this.stackFromEnd = true
                }
            }

        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_deleteuser -> {

                // The profile name shown in the header is the key for deletion; once the user's
                // messages are gone, the detail pane is hidden and the activity reloads its own
                // list instead of this fragment reloading.
                database!!.messageDao()!!
                    .deleteUserMessages(binding.profilename.text.toString())


                activity!!.hideDetail()
                activity!!.loadMessages()

                return true
            }
            R.id.action_clearchat -> {

                database!!.messageDao()!!
                    .clearUserNotifications(binding.profilename.text.toString())


                loadMessages()

                return true
            }

        }

        // Menu items other than the two actions fall through to the default handler.
        return super.onOptionsItemSelected(item!!)
    }


    override fun onResume() {
        super.onResume()

        loadMessages()
    }

    override fun onDestroyView() {
        // This undoes the registration made in onActivityCreated; the database is then closed and
        // nulled, so loadMessages must not run after this point.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).unregisterReceiver(receiver)
        database?.close()
        database = null
        super.onDestroyView()
    }
}
