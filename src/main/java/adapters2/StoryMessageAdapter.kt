/*
 * Serves two list modes, chosen by the constructor and stored in type. Type 0 shows saved media
 * tiles built from MediaItem2 paths inside HomeActivity, and type 1 shows chat summary rows built
 * from NotificationModel items. onCreateViewHolder and onBindViewHolder both branch on type, so
 * the holder class always matches the casts made during binding. Clicks go to ItemClickListener
 * with the adapter, the position and code 2 for media or code 3 for chats.
 */
package adapters2

import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.actions.HomeAdListener
import app.click.ItemClickListener
import listeners.ContactSelectionListener
import app.model.MediaItem2
import app.model.NotificationModel

import com.bumptech.glide.Glide
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StoryMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val context: Context
    val items : List<*>
    /**
     * The second constructor stores a HomeAdListener here, which compiles only because
     * HomeAdListener is a ContactSelectionListener.
     */
    val listener: ContactSelectionListener?
    val type: Int

    constructor(mContext: Context, mListener: ContactSelectionListener?, mList: List<*>) {
        context = mContext
        items = mList
        listener = mListener
        type = 1
    }

    constructor(mContext: HomeActivity, mList: ArrayList<*>, mListener: HomeAdListener) {
        context = mContext
        items = mList
        listener = mListener
        type = 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(type==0){
            holder as SavedStoryViewHolder
            // Media mode relies on context being the HomeActivity passed to the second
            // constructor, and Glide is scoped to that activity.
            val activity = context as HomeActivity
            val path = (items[position] as MediaItem2).path
            // Paths that are not images are treated as video and show the marker icon. Both
            // branches set visibility so that recycled tiles do not keep the previous item's
            // state.
            if (app.actions.ImageFileUtils.isImageFile(path)) {
                holder.videoIcon.visibility = View.GONE
            } else {
                holder.videoIcon.visibility = View.VISIBLE
            }
            // From API 30 the path is handed to Glide as a string, below that as a File
            if (Build.VERSION.SDK_INT >= 30) {
                Glide.with(activity).load(path).skipMemoryCache(false).into(holder.thumbnail)
            } else {
                Glide.with(activity).load(File(path)).skipMemoryCache(false).into(holder.thumbnail)
            }
            holder.savedCardView.setOnClickListener(ItemClickListener(this,position,2))
        }
        else{
            (holder as UserMessageViewHolder).username.text = (items[position] as NotificationModel).username
            holder.message.text = (items[position] as NotificationModel).lastMessage
            // container is nullable, so a row without containerlayout simply gets no click
            // handler.
            holder.container?.setOnClickListener(ItemClickListener(this,position,3),)
            val time: Long = (items[position] as NotificationModel).postTime
            var simpleDateFormat: SimpleDateFormat ? =null
            // This elapsed time only selects a display bucket. The label itself is formatted separately
            // below.
            val elapsed = Math.abs(System.currentTimeMillis() - time)
            // Recent times from an earlier calendar day are shown as "Yesterday"
            var strDate = "Yesterday"
            // A time under 24 hours away gets a clock label only if its formatted date matches
            // today's. For example, 23:30 seen at 08:00 the next morning keeps "Yesterday".
            if(elapsed < DateUtils.DAY_IN_MILLIS)
            {
                val now: String = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE)
                val yourLocalDate: String = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE)
                if(now.equals(yourLocalDate,true)){
                    simpleDateFormat= SimpleDateFormat("hh:mm a")
                    strDate= simpleDateFormat!!.format(Date(time)).uppercase(Locale.ENGLISH)

                }
            }
            else if(elapsed < DateUtils.WEEK_IN_MILLIS && DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)){
                strDate="Yesterday"
            }
            else if(elapsed < DateUtils.WEEK_IN_MILLIS){
                simpleDateFormat = SimpleDateFormat("EEEE")
                val localTime=Date(time)
                strDate= simpleDateFormat!!.format(localTime)
            }
            else {
                simpleDateFormat = SimpleDateFormat("dd/MM/yy")
                strDate= simpleDateFormat!!.format(Date(time))
            }
            holder.date.text = strDate

            // The business badge shows only for items whose packageName equals this value, and
            // every other package hides it.
            if((items[position] as NotificationModel).packageName  == "com.whatsapp.w4b") {
                holder.businessIcon.visibility = View.VISIBLE
            }
            else{
                holder.businessIcon.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { //This method inflates the view.

        // The holder is chosen from type rather than viewType, so a single adapter never mixes the
        // two row kinds.
        return if(type==0){
            val v = LayoutInflater.from(parent.context).inflate(R.layout.custom_live_story, parent, false)
            SavedStoryViewHolder(v)
        } else{
            val v = LayoutInflater.from(parent.context).inflate(R.layout.userlayout, parent, false)
            UserMessageViewHolder(v)
        }

    }


}
