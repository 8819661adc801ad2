/*
 * Shows contacts as custom_contactview rows, with the name and phone number taken from each
 * WhatsappContactModel. onCreateViewHolder builds a ContactViewHolder for each row.
 * onBindViewHolder passes card clicks to ItemClickListener along with the adapter, the position
 * and the code 1.
 */
package adapters2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.click.ItemClickListener
import listeners.ContactSelectionListener
import app.model.WhatsappContactModel

import com.wellelin.whatstracker.R

/**
 * Adapter class that populates {@RecyclerView} with items
 */
class ContactAdapter(
        listener: ContactSelectionListener?,
        val items : ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * The listener is cast to Fragment, so a non-null listener that is not a Fragment throws
     * ClassCastException when the adapter is constructed.
     */
    val mFragment: Fragment? = listener as Fragment?

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every item must be a WhatsappContactModel, or the casts here throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactViewHolder).contactName.text = (items[position] as WhatsappContactModel).personName
        (holder as ContactViewHolder).contactNumber.text = (items[position] as WhatsappContactModel).phoneNumber
        (holder as ContactViewHolder).cardView.setOnClickListener(ItemClickListener(this,position,1),)
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { //This method inflates the view.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.custom_contactview, parent, false)
        return ContactViewHolder(v)
    }


}
