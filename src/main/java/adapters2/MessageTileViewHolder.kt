/*
 * Caches the message text, header name and time views of one message tile so that
 * DeletedMessageAdapter can reuse them when binding.
 */
package adapters2

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellelin.whatstracker.R

class MessageTileViewHolder(view: View) : RecyclerView.ViewHolder(view){
    val messages: TextView = view.findViewById(R.id.messages)
    val tileName: TextView = view.findViewById(R.id.tilename)
    val date: TextView = view.findViewById(R.id.date)
}
