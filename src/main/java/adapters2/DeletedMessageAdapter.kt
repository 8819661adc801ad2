/*
 * Lists NotificationMessageModel items as message tiles, each with the message text, a sender
 * header and a time. onBindViewHolder uses isDeleted and groupUsername to choose the header's
 * visibility, background and label. It then formats postTime as a 12-hour clock time in upper
 * case.
 */
package adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.model.NotificationMessageModel

import com.wellelin.whatstracker.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Adapter class that populates {@RecyclerView} with items
 */
class DeletedMessageAdapter(val items : List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = (items[position] as NotificationMessageModel).message
        val millis = (items[position] as NotificationMessageModel).postTime
        val groupUserName = (items[position] as NotificationMessageModel).groupUsername
        val messageStatus = (items[position] as NotificationMessageModel).isDeleted

        (holder as MessageTileViewHolder).messages.text = message
        (holder as MessageTileViewHolder).tileName.text = groupUserName

        // An isDeleted value of 0 marks a normal message, and its header shows only when
        // groupUsername is not empty, so a tile without a sender name has no header. Visibility is
        // set in both branches because a recycled holder would otherwise keep the state of its
        // previous item.
        if(messageStatus==0){
            if(groupUserName==""){
                holder.tileName.visibility = View.GONE
            }
            else{
                holder.tileName.visibility = View.VISIBLE
            }
            (holder as MessageTileViewHolder).tileName.setBackgroundResource(R.drawable.topcorner)
        }
        else{
            (holder as MessageTileViewHolder).tileName.visibility = View.VISIBLE
            (holder as MessageTileViewHolder).tileName.setBackgroundResource(R.drawable.topcornerdelete)
            // Any other isDeleted value always shows the header and replaces the name set above
            // with a deleted label. For example, a groupUsername of "Team" gives "Deleted Message
            // by Team".
            if(groupUserName==""){
                holder.tileName.text = "Deleted Message"
            }
            else{
                holder.tileName.text = "Deleted Message by ${groupUserName}"
            }
        }
        (holder as MessageTileViewHolder).date.text = SimpleDateFormat("hh:mm a").format(Calendar.getInstance().apply { timeInMillis = millis }.time).uppercase(Locale.ENGLISH).uppercase(Locale.ROOT)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { //This method inflates the view.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.messagelayout, parent, false)
        return MessageTileViewHolder(v)
    }

}
