/*
 * Binds one media cell in the saved-media grid and turns taps on its container into either a
 * selection toggle or an open action. Both handlers look up the same data: adapter.position picks
 * the group, adapterPosition picks the item inside it, and the host SavedMediaActivity's current
 * ViewPager page picks firstPageGroups (page 0) or secondPageGroups (any other page). A long click
 * switches the activity into selectionMode. After that, a plain click only flips the item's
 * selected flag and asks the current SavedMediaFragment to refresh.
 */
package adapters2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.fragments.SavedMediaFragment
import app.prefs.AppConfig
import model.MediaItem
import app.model.MediaItem2
import com.wellelin.whatstracker.Activities.GalleryFullScreenActivity
import com.wellelin.whatstracker.Activities.SavedMediaActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Utils.SquareImageView
import java.io.File

class MediaViewHolder(val adapter: MediaAdapter, view: View) :
    RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
    @JvmField val image: SquareImageView
    @JvmField val checkBox: ImageView
    @JvmField val playImage: ImageView
    @JvmField val squareLayout: SquareImageView
    @JvmField val selectionLayout: RelativeLayout
    @JvmField val fileNameLayout: RelativeLayout
    @JvmField val fileName: TextView

    init {
        image = view.findViewById(R.id.imageview)
        playImage = view.findViewById(R.id.playimg)
        checkBox = view.findViewById(R.id.checkboximg)
        squareLayout = view.findViewById(R.id.squarelayout)
        selectionLayout = view.findViewById(R.id.selectionlayout)
        fileNameLayout = view.findViewById(R.id.filenamelayout)
        fileName = view.findViewById(R.id.filename)
        // The click and long-click listeners are set on this container, not on the individual
        // child views looked up above.
        val containerLayout: RelativeLayout = view.findViewById(R.id.containerlayout)
        containerLayout.setOnClickListener(this)
        containerLayout.setOnLongClickListener(this)
    }

    override fun onClick(view: View) {
        val mediaItems: ArrayList<MediaItem2>
        val groupPosition = adapter.position
        val adapterPosition: Int = adapterPosition
        // The cast throws ClassCastException if the adapter's host is not a SavedMediaActivity, so
        // this holder only works inside that activity.
        val activity = adapter.host as SavedMediaActivity
        val list = if (activity.getBinding().viewPager.currentItem == 0) activity.firstPageGroups  else activity.secondPageGroups
        // In selection mode a tap only toggles the flag. If the pager returns null or a Fragment
        // that is not a SavedMediaFragment, nothing is refreshed.
        if (activity.selectionMode) {
            val mediaFile: MediaItem = list.get(groupPosition).items[adapterPosition]
            mediaFile.selected = !mediaFile.selected
            val savedMediaFragment: Fragment? = activity.pagerAdapter?.getFragment(activity.getBinding().viewPager.currentItem)
            if (savedMediaFragment != null) {
                if (savedMediaFragment is SavedMediaFragment) {
                    val savedMediaFragment = savedMediaFragment as SavedMediaFragment
                    savedMediaFragment.updateVisibility()
                    return
                }
                return
            }
            return
        }
        // The whole group is copied as paths, not just the tapped item, so the position extra
        // indexes into the full list. For example, tapping the third of five items sends position
        // 2 with a five-item list.
        activity.mediaItems = ArrayList()
        for (i in 0 until list.get(groupPosition).items.size) {
            val path: String = list.get(groupPosition).items[i].filePath
            activity.mediaItems.add(MediaItem2(path))
        }

        // MyApplication.mediaList points at the new list before it is filled. Because it is the
        // same object, it ends up holding every path copied above.
        mediaItems = ArrayList()
        MyApplication.mediaList = mediaItems
        mediaItems.addAll(activity.mediaItems)
        val path: String = list.get(groupPosition).items[adapterPosition].filePath

        // Images and videos open in the in-app gallery, anything else in an external viewer
        val strArr = arrayOf("jpg", "png", "gif", "jpeg")
        val file = File(path)
        // The name is lowercased before matching, so IMG_01.JPG ends with jpg and opens as type 1
        // under the title Images with request code 101.
        for (i2 in 0..3) {
            val str: String = strArr[i2]
            if (file.getName().lowercase().endsWith(str)) {
                activity.startActivityForResult(Intent(activity, GalleryFullScreenActivity::class.java).putExtra("title", "Images")
                    .putExtra("position", adapterPosition).putExtra("type", 1), 101)
                return
            }
        }
        val path2: String = list.get(groupPosition).items[adapterPosition].filePath
        val strArr2 = arrayOf(
            "mp4",
            "3gp"
        )
        val file2 = File(path2)
        // Only names ending in mp4 or 3gp reach type 2. For example, clip.3GP becomes clip.3gp and
        // matches the second entry.
        for (i3 in 0..1) {
            val str2: String = strArr2[i3]
            if (file2.getName().lowercase().endsWith(str2)) {
                activity.startActivityForResult(Intent(activity, GalleryFullScreenActivity::class.java).putExtra("title", "Videos")
                    .putExtra("position", adapterPosition).putExtra("type", 2), 101)
                return
            }
        }
        // Any other file, such as notes.pdf, is handed out as a content URI through the
        // FileProvider authority, and the receiving app is granted read permission.
        val filePath: String = list.get(groupPosition).items[adapterPosition].filePath
        val file3 = File(filePath)
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val uriForFile: Uri = FileProvider.getUriForFile(
            activity,
            "com.wellelin.whatstracker.provider",
            file3
        )
        intent.setDataAndType(uriForFile, ads.getMimeType(file3.absolutePath))
        // If no activity can handle the intent, startActivity throws and a toast is shown instead.
        // showAppOpenAd is cleared only when the launch succeeded.
        try {
            activity.startActivity(intent)
            AppConfig.showAppOpenAd = false
        } catch (e: Exception) {
            ads.showToast("No intent found")
        }
    }

    override fun onLongClick(view: View): Boolean {
        val groupPosition = adapter.position
        val adapterPosition: Int = adapterPosition
        val activity = adapter.host as SavedMediaActivity
        val list = if (activity.getBinding().viewPager.currentItem == 0) activity.firstPageGroups else activity.secondPageGroups
        // A long click always enters selection mode and sets the pressed item to selected, even if
        // it already was. onClick instead toggles the flag.
        activity.selectionMode = true
        list.get(groupPosition).items[adapterPosition].selected = true
        val fragment: Fragment? = activity.pagerAdapter?.getFragment(activity.getBinding().viewPager.currentItem)
        if (fragment != null) {
            if (fragment is SavedMediaFragment) {
                val savedMediaFragment = fragment as SavedMediaFragment
                savedMediaFragment.setSelectionMode(true)
            }
        }
        // ads.slideIn is called only while the action layout is not visible. Returning true
        // consumes the long press, so the container's click listener does not also run.
        if (activity.getBinding().actionLayout.visibility != View.VISIBLE) {
            ads.slideIn(activity.getBinding().actionLayout)
        }
        return true
    }
}
