/*
 * Caches the contact name and number text views and the clickable card layout, looking them up
 * once for each inflated row so binding can reuse them.
 */
package adapters2

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellelin.whatstracker.R

class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val contactName: TextView = view.findViewById(R.id.contactname)
    val contactNumber: TextView = view.findViewById(R.id.contactnumber)
    val cardView: RelativeLayout = view.findViewById(R.id.user_cardview)

}
