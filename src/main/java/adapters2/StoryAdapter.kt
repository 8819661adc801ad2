/*
 * Shows story thumbnails from storyModelList in a RecyclerView, with each row inflated from
 * custom_whatsstories. Each bind sets three things: the check icon's visibility and image from
 * selectionMode and the item's selected flag, the type icon from the file extension, and the
 * thumbnail through Glide. Click and long-click listeners are created again on every bind with the
 * row position. StoryLongClickListener changes selectionMode and storyModelList here, then calls
 * notifyDataSetChanged so every row rebinds with the new state.
 */
package adapters2

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.click.ItemClickListener
import app.fragments.StoryFragment
import app.model.MediaItem2
import com.wellelin.whatstracker.R
import java.io.File

class StoryAdapter(
    val activity: FragmentActivity?,
    var storyModelList: ArrayList<MediaItem2>,
    storyType: String?,
    val fragment: StoryFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is read on every bind, so visible rows only reflect a change after the adapter is
     * notified.
     */
    var selectionMode = false
    override fun getItemCount(): Int {
        return storyModelList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val thumbnailViewHolder = viewHolder as ThumbnailViewHolder
        val ivThumb = thumbnailViewHolder.thumbnail
        val ivIcon = thumbnailViewHolder.typeIcon
        val ivCheck = thumbnailViewHolder.playIcon
        // In selection mode the check icon shows on every row. The selected or unselected image for
        // it is picked below.
        if (selectionMode) {
            ivCheck.visibility = View.VISIBLE
        } else {
            ivCheck.visibility = View.GONE
        }
        val filePath: String? = storyModelList.get(i).path
        // A null path shows the type icon and skips the extension check. The Glide calls below
        // also skip loading a thumbnail for it.
        if (filePath == null) {
            ivIcon.visibility = View.VISIBLE
        } else {
            val strArr = arrayOf("jpg", "png", "gif", "jpeg")
            val file = File(filePath)
            // z stays true unless the lowercased name ends with one of the four image extensions.
            // For example, story.mp4 matches none of them and keeps the icon visible, while
            // photo.JPEG matches jpeg at i2 3 and hides it.
            var z = true
            var i2 = 0
            while (true) {
                if (i2 < 4) {
                    if (file.getName().lowercase().endsWith(strArr[i2])) {
                        z = false
                        break
                    }
                    i2++
                } else {
                    break
                }
            }
            if (z) {
                ivIcon.visibility = View.VISIBLE
            } else {
                ivIcon.visibility = View.GONE
            }
        }
        if (storyModelList.get(i).selected) {
            ivCheck.setImageResource(R.mipmap.selected_videos)
        } else {
            ivCheck.setImageResource(R.mipmap.not_selected)
        }
        // On API 30 and above Glide is given the path string, and below that a File. Both loads
        // keep the memory cache on and animation off, and an exception thrown while starting the
        // load is only printed.
        if (Build.VERSION.SDK_INT >= 30) {
            val dataPath: String? = storyModelList.get(i).path
            if (dataPath != null && activity != null && ivThumb != null) {
                try {
                    val buildRequestBuilder: RequestBuilder<Drawable> = Glide.with(activity).load(dataPath)
                    buildRequestBuilder.centerCrop().skipMemoryCache(false)
                        .dontAnimate().into(ivThumb)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            val file2 = storyModelList.get(i).path?.let { File(it) }
            if (file2 != null && activity != null && ivThumb != null) {
                try {
                    val buildRequestBuilder2: RequestBuilder<Drawable> = Glide.with(activity).load(file2)
                    buildRequestBuilder2.centerCrop().skipMemoryCache(false)
                        .dontAnimate().into(ivThumb)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        // Both listeners capture the bind-time position i, and ItemClickListener also receives the
        // constant 4.
        viewHolder.itemView.setOnLongClickListener(StoryLongClickListener(this, i))
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, i, 4))
    }

    /**
     * Every row uses the same layout, so i is not used. The ib_check view goes into playIcon,
     * which onBindViewHolder treats as the check icon.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate: View
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.custom_whatsstories,
            viewGroup,
            false
        )
        val thumbnailViewHolder = ThumbnailViewHolder(inflate)
        thumbnailViewHolder.thumbnail =inflate.findViewById(R.id.iv_thumb)
        val cardView =  inflate.findViewById<View>(R.id.cardview) as CardView
        thumbnailViewHolder.playIcon = inflate.findViewById(R.id.ib_check)
        thumbnailViewHolder.typeIcon =  inflate.findViewById(R.id.iv_icon_video)
        return thumbnailViewHolder
    }
}
