/*
 * Caches the thumbnail, video marker icon and clickable card of one saved media tile, which
 * StoryMessageAdapter fills in its media mode.
 */
package adapters2

import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.wellelin.whatstracker.R

class SavedStoryViewHolder(view: View) : RecyclerView.ViewHolder(view){
    val thumbnail: ImageView = view.findViewById(R.id.iv_thumbsaved)
    val videoIcon: ImageView = view.findViewById(R.id.iv_icon_video)
    val savedCardView: CardView = view.findViewById(R.id.cardviewsaved)

}
