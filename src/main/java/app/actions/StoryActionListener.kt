/*
 * Handles one button of the full-screen story viewer, with the action fixed at construction: back,
 * share, or otherwise save or delete depending on the activity's saveMode. Each click reads the
 * activity's mediaItems and currentIndex at that moment, so one listener follows whichever item is
 * shown. Saving copies the item into Downloads/<app_name>/Stories/, through the content resolver
 * from Android R or through file channels before it, then asks the media scanner to index the new
 * file and shows a message. Deleting only opens a confirmation dialog whose buttons carry the
 * work.
 */
package app.actions

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import ads.getApp
import com.wellelin.whatstracker.Activities.StoryFullScreenActivity
import com.wellelin.whatstracker.R
import androidx.appcompat.app.AlertDialog
import app.dialog.MediaScanListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel

class StoryActionListener(activity: StoryFullScreenActivity, action: Int) : View.OnClickListener {
    private val action: Int
    private val activity: StoryFullScreenActivity
    override fun onClick(view: View?) {
        when (action) {
            ACTION_BACK -> activity.onBackPressedDispatcher.onBackPressed()
            ACTION_SHARE -> {
                // Share stops silently when the list is null or the index is past its end; with 3
                // items, index 3 gives 2 < 3 and returns.
                if (activity.mediaItems == null || activity.mediaItems!!.size - 1 < activity.currentIndex) return
                val toSharedIntent = Intent()
                toSharedIntent.action = Intent.ACTION_SEND
                toSharedIntent.putExtra(
                    Intent.EXTRA_TEXT, activity.getString(R.string.share_msg)
                )
                val mediaPath = activity.mediaItems!![activity.currentIndex].path
                val isImage: Boolean = ImageFileUtils.isImageFile(mediaPath)
                if (isImage) toSharedIntent.type =
                    "image/*" else toSharedIntent.type = "video/*"
                // From Android R a status is a content URI string and is passed as is. A file path
                // (before R, or a saved story) must go through FileProvider, and the authority
                // must match the app's declared provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Uri.parse(mediaPath).scheme != null) {
                    toSharedIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mediaPath))
                } else {
                    toSharedIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                            getApp(),
                            "com.wellelin.whatstracker.provider",
                            File(mediaPath),
                        )
                    )
                }
                // The intent is started directly, with no chooser.
                activity.startActivity(toSharedIntent)
            }
            else -> {
                val mediaPath = activity.mediaItems!![activity.currentIndex].path
                // The name is the text after the last '/', so .../Statuses/abc.jpg gives abc.jpg,
                // and a string with no '/' is kept whole; the saved check and the delete dialog
                // both use it.
                val fileName = mediaPath.substring(mediaPath.lastIndexOf("/") + 1)
                if (activity.saveMode) {
                    // Names that are already saved skip copying and only show a message.
                    if (!getApp().isSaved(fileName)) {
                        var `is`: InputStream? = null
                        var os: OutputStream? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val uri: Uri = Uri.parse(mediaPath)
                            try {
                                // From R the path is a URI string, so the name comes from the
                                // URI's decoded path; a null path makes the !! below throw, which
                                // the outer catch turns into a silent return.
                                val oldFilePath = uri.path
                                `is` = activity.contentResolver.openInputStream(uri)

                                // check existence, create directory if not found
                                val destPath =
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .toString() + "/" + getApp().getString(R.string.app_name) + File.separator + "Stories/"
                                var folder = File(destPath)
                                if (!folder.exists()) {
                                    // The mkdirs result is not checked; if the folder is still
                                    // missing, opening the output stream fails and the outer catch
                                    // returns.
                                    folder.mkdirs()
                                }
                                val fileName =
                                    oldFilePath!!.substring(
                                        oldFilePath.lastIndexOf(
                                            "/"
                                        ) + 1
                                    )
                                val destinationPath =
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                        .toString() + "/" + getApp().getString(R.string.app_name) + File.separator + "Stories/" + fileName
                                val newImgFile = File(destinationPath)

                                // if file doesnt not exists, create one
                                if (!newImgFile.exists()) {
                                    // 2. create an outputStream to the new File
                                    try {
                                        // The copy happens only when no file of that name is in
                                        // Stories yet; an existing one is left as is and the
                                        // success message still shows.
                                        os = FileOutputStream(newImgFile)
                                        // 3. using the InputStream obtained above, read the bytes, and write it to the newly created File
                                        val buf = ByteArray(1024)
                                        var len: Int
                                        // Copies in 1024-byte chunks until read returns -1 at the
                                        // end of the stream; `is`!! throws if the resolver
                                        // returned no stream.
                                        while (`is`!!.read(buf).also { len = it } > 0) {
                                            os.write(buf, 0, len)
                                        }
                                        `is`.close()
                                        os.close()
                                    } catch (e: Exception) {
                                        // A failed copy closes the output and deletes the partial
                                        // file, because a leftover file would make every later
                                        // save skip the copy; the rethrow reaches the outer catch.
                                        os?.close()
                                        newImgFile.delete()
                                        throw e
                                    }
                                    // Only a newly written file is scanned, so that it appears in
                                    // media apps.
                                    MediaScannerConnection.scanFile(
                                        activity, arrayOf<String>(
                                            newImgFile.absolutePath,
                                        ), null, MediaScanListener(0)
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            } finally {
                                // The finally block closes the streams on every path, including
                                // the early return from the catch.
                                `is`?.close()
                                os?.close()
                            }
                        } else {
                            try {
                                // Before R the item is a plain file path, which is copied with the
                                // same folder and name rules.
                                var folder = File(
                                    (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                        .toString() + "/" + getApp().getString(R.string.app_name) + File.separator + "Stories/")
                                )
                                if (!folder.exists()) {
                                    folder.mkdirs()
                                }
                                val sourceFile = File(mediaPath)
                                val newFile = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                        .toString() + "/" + getApp().getString(
                                        R.string.app_name
                                    ) + File.separator + "Stories/" + sourceFile.absolutePath.substring(
                                        sourceFile.absolutePath.lastIndexOf(
                                            "/"
                                        ) + 1
                                    )
                                )
                                if (!newFile.exists()) {
                                    // The destination is created empty, then filled from the
                                    // source channel in one transferFrom of source.size() bytes
                                    // starting at position 0.
                                    newFile.createNewFile()
                                    var source: FileChannel? = null
                                    var destination: FileChannel? = null
                                    try {
                                        source = FileInputStream(sourceFile).channel
                                        destination = FileOutputStream(newFile).channel
                                        destination.transferFrom(
                                            source,
                                            0,
                                            source.size(),
                                        )
                                    } catch (e: Exception) {
                                        // Deleting the partial file keeps a failed copy from
                                        // blocking later saves, as above.
                                        newFile.delete()
                                        throw e
                                    } finally {
                                        source?.close()
                                        destination?.close()
                                    }
                                    MediaScannerConnection.scanFile(
                                        activity, arrayOf<String>(
                                            newFile.absolutePath
                                        ), null, MediaScanListener(0)
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                        // Reached after either copy branch finishes without an exception,
                        // including when the file already existed; failures return before this
                        // point, so they show no message.
                        ads.showMessage(
                            activity,
                            activity.binding.root as CoordinatorLayout,
                            "Story has been saved!!!",
                        )
                    } else ads.showMessage(
                        activity,
                        activity.binding.root as CoordinatorLayout,
                        "already saved!!!",
                    )
                } else {
                    // In delete mode, a content URI string from R never exists as a File, so for
                    // those only the saved-name check can open the dialog; otherwise the user is
                    // told it is already deleted.
                    if (File(mediaPath).exists() || getApp().isSaved(fileName)
                    ) {
                        val alertDlgBuilder =
                            AlertDialog.Builder(
                                activity
                            )
                        alertDlgBuilder.setTitle(activity.resources.getString(R.string.app_name))
                        alertDlgBuilder.setMessage(R.string.delete_img_msg)
                        // The dialog only asks; the path, the bare name and the activity go to the
                        // positive-button listener, and nothing is removed here until that
                        // listener runs.
                        alertDlgBuilder.setPositiveButton(
                            R.string.yes,
                            ConfirmDialogClickListener(
                                mediaPath, fileName, activity, 1
                            ),
                        )
                        alertDlgBuilder.setNegativeButton(R.string.no, DialogDismissListener(6))
                        val alert = alertDlgBuilder.create()

                        alert.show()
                    } else ads.showMessage(
                        activity,
                        activity.binding.root as CoordinatorLayout,
                        "Already deleted!!!",
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Share is 0 and back is 1; every other action value falls to the save/delete branch.
         */
        private const val ACTION_BACK = 1
        private const val ACTION_SHARE = 0
    }

    /**
     * @param activity StoryFullScreen reference
     * @param action which click action to perform
     */
    init {
        this.activity = activity
        this.action = action
    }
}
