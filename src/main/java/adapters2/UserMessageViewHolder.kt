/*
 * Caches the name, last message, time and business badge views of one chat summary row. It also
 * holds the clickable container, which is typed nullable because findViewById may not find it.
 */
package adapters2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellelin.whatstracker.R

class UserMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val username: TextView = view.findViewById(R.id.username)
    val message: TextView = view.findViewById(R.id.message)
    val container: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.containerlayout)
    val date: TextView = view.findViewById(R.id.date)
    val businessIcon: ImageView = view.findViewById(R.id.businessicon)

}
