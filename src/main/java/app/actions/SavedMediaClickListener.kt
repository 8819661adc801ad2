package app.actions

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import app.prefs.AppConfig
import com.wellelin.whatstracker.Activities.SavedMediaActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import java.io.File

/**
 * action picks the behaviour: 0 opens the menu, 1 asks to delete, 2 shares the selected items, and
 * any other value clears the selection.
 */
class SavedMediaClickListener(
    val activity: SavedMediaActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val popupMenu = PopupMenu(this.activity, this.activity.binding.menuButton)
                val menuInflater: MenuInflater = popupMenu.menuInflater
                menuInflater.inflate(R.menu.menu_story, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MediaMenuClickListener(this.activity, 0))
                popupMenu.show()
            }
            1 -> {
                val builder = AlertDialog.Builder(this.activity)
                builder.setTitle(this.activity.resources.getString(R.string.app_name))
                builder.setMessage(R.string.delete_anything)
                builder.setPositiveButton(R.string.yes, SavedMediaDialogListener(this.activity, 1))
                builder.setNegativeButton(R.string.no, DialogDismissListener(4))
                builder.create().show()
            }
            2 -> {
                // Page 0 shares from the first tab's groups. Any other page uses the second tab's
                // groups.
                val list = if (this.activity.binding.viewPager.currentItem == 0) {
                    this.activity.firstPageGroups
                } else {
                    this.activity.secondPageGroups
                }
                if (!list.isEmpty()) {
                    // The flag is cleared both before and after starting the share, so it is false
                    // on return.
                    AppConfig.showAppOpenAd = false
                    val shareIntent = Intent()
                    shareIntent.action = "android.intent.action.SEND_MULTIPLE"
                    shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getString(R.string.share_msg))
                    shareIntent.type = "*/*"
                    val uris = ArrayList<Uri>()
                    for (i in 0 until list.size) {
                        val imageList = list[i].items
                        for (j in 0 until imageList.size) {
                            if (list[i].items[j].selected) {
                                // The authority string must match the FileProvider declared in the
                                // manifest, or getUriForFile throws.
                                uris.add(FileProvider.getUriForFile(this.activity, "com.wellelin.whatstracker.provider", File(list[i].items[j].path)))
                            }
                        }
                    }
                    shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                    // The selection is cleared only after the URIs are collected, because
                    // collecting reads each item's selected flag.
                    this.activity.clearSelection()
                    this.activity.startActivity(shareIntent)
                    AppConfig.showAppOpenAd = false
                    this.activity.refreshMedia(true)
                } else {
                    ads.showToast("Something went wrong, Please try later")
                }
            }
            else -> this.activity.clearSelection()
        }
    }
}
