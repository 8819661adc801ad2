/*
 * Handles clicks on StatusSaverActivity's controls, with `mode` picking the action. Mode 0
 * dismisses any open dialog and closes the screen. Mode 1 opens the story popup menu, whose clicks
 * go to MediaMenuClickListener in its status-saver mode. Mode 2 asks for confirmation before
 * deleting, and both dialog buttons report to DialogClickListener2. Any other mode shares every
 * selected story on the current pager page in one ACTION_SEND_MULTIPLE intent, then clears the
 * selection.
 */
package app.actions

import ads.internal.DialogClickListener2
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import app.fragments.StoryFragment
import app.prefs.AppConfig
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.util.Locale

class StatusSaverClickListener(private val activity: StatusSaverActivity, private val mode :Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (mode) {
            0 -> {
                // Any exception from dismiss is swallowed, so finish() always runs.
                try {
                    activity.dialog?.dismiss()
                } catch (e: Exception) {

                }

                activity.finish()
            }
            1 -> {


                    //select menu for status saver context at view stories mode
                    val menupet = PopupMenu(activity, activity.binding.menuButton)
                    val inflaterpet = menupet.getMenuInflater()
                    inflaterpet.inflate(R.menu.menu_story, menupet.menu)
                    // Mode 1 makes MediaMenuClickListener cast this activity to
                    // StatusSaverActivity and handle select and select-all there.
                    val listener3 = MediaMenuClickListener(
                        activity,
                        1
                    )
                    menupet.setOnMenuItemClickListener(listener3)
                    menupet.show()

            }
            2 -> {
                //ask for confirmation before deleting

                val dialogClickListener =
                    DialogClickListener2(activity, 2)

                val builder = AlertDialog.Builder(activity)
                val message1 = activity.resources.getString(R.string.delete_anything)

                builder.setMessage(message1)
                builder.setPositiveButton(activity.resources.getString(R.string.delete_), dialogClickListener)
                builder.setNegativeButton(activity.resources.getString(R.string.cancel), dialogClickListener)

                builder.create().show()
            }
            else -> {

                // share the selected stories together using ACTION_SEND_MULTIPLE
                val storyFragment : StoryFragment? = activity.pagerAdapter?.getFragment(activity.binding.viewPager.currentItem) as? StoryFragment
                // A missing or non-story fragment gives an empty list, which ends at the "No items
                // selected" message.
                val items = storyFragment?.storyItems ?: ArrayList()

                var hasImages = false
                var hasVideos = false
                val uris = ArrayList<Uri>()
                for (i in items) {
                    if (i.isSelected) {


                        val selectedUri = if (i.path!!.startsWith("content://")) Uri.parse(i.path) else FileProvider.getUriForFile(

                            activity, "com.wellelin.whatstracker.provider", File(i.path))
                        if (selectedUri != null) {
                            uris.add(selectedUri)

                            // The kind is judged by the lower-cased name's ending, not a parsed
                            // extension. "IMG_1.JPG" becomes "img_1.jpg" and counts as an image.
                            i.path?.let { path ->
                                val name = File(path).name.lowercase(Locale.ROOT)
                                for (extension in arrayOf("jpg", "png", "gif", "jpeg")) {
                                    if (name.endsWith(extension)) {
                                        hasImages = true
                                        break
                                    }
                                }
                            }
                            i.path?.let { path ->
                                val name = File(path).name.lowercase(Locale.ROOT)
                                for (extension in arrayOf("mp4", "3gp")) {
                                    if (name.endsWith(extension)) {
                                        hasVideos = true
                                        break
                                    }
                                }
                            }
                        }

                    }
                }

                //we want to share multiple files, so lets use intent.ACTION_SEND_MULTIPLE

                if (uris.isEmpty()) {
                    ads.showMessage(
                        activity, activity.binding.root, "No items selected")
                } else {

                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND_MULTIPLE

                    if (hasImages && !hasVideos) {
                        // all photos
                        intent.type = "image/*"
                    } else if (!hasImages && hasVideos) {
                        intent.type = "video/*"
                    } else {
                        intent.type = "*/*"
                    }
                    // The read grant covers the URIs in the intent's clipData, so every URI is
                    // copied there below, not only into EXTRA_STREAM.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

                    //add text to the shared intent
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_msg))

                    //lets grant read access to all uris in the ArrayList
                    if (!uris.isEmpty()) {
                        // The clip starts from the first URI, and the loop from index 1 adds the
                        // rest, so each URI appears exactly once.
                        val clipData = ClipData.newRawUri("", uris[0])
                        for (i in 1 until uris.size) {
                            clipData.addItem(ClipData.Item(uris[i]))
                        }
                        intent.clipData = clipData
                    }

                    // startActivity returns at once, so the steps below run before the user picks
                    // a target. The selection is cleared even if the chooser is cancelled.
                    activity.startActivity(Intent.createChooser(intent, "Share via"))
                    AppConfig.showAppOpenAd = false
                    activity.clearSelection(true)
                }
            }


        }
    }
}
