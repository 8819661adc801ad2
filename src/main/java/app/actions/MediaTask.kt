/*
 * Runs one of two background jobs on an AsyncTask, chosen by mode: mode 0 lists files from the
 * document tree whose uri is saved under whatsapp_uri and fills HomeActivity.statusItems, while
 * any other mode writes a SaveMediaDialog's videoData into a timestamped file in the public
 * Downloads folder. The owner is cast to the type its mode expects, so owner and mode must be
 * passed as a matching pair. doInBackground returns an empty string on success or "failed" on a
 * write error, and onPostExecute reads that string to update the owning screen.
 */
package app.actions

import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.DocumentsContract
import android.text.TextUtils
import android.view.View
import app.dialog.SaveMediaDialog
import app.model.MediaItem2
import app.prefs.PreferenceStore
import app.storage.DocumentTree
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MediaTask(private val owner: Any?,private val mode:Int):AsyncTask<Any, Any, Any>() {
    override fun doInBackground(vararg params: Any?): Any {
        return when(mode){
            0->{
                val activity = owner as HomeActivity
                var sUri = PreferenceStore.getString("whatsapp_uri")
                val parsedUri = Uri.parse(sUri)
                sUri = parsedUri.toString()
                var files: List<DocumentTree?>? = null
                // A blank stored uri leaves files null, so statusItems ends up as an empty list.
                if (!TextUtils.isEmpty(sUri.trim().toString())) {
                    val docUri = DocumentsContract.buildDocumentUriUsingTree(
                        parsedUri,
                        DocumentsContract.getTreeDocumentId(parsedUri)
                    )
                    files = DocumentTree(activity, docUri).children().toList()
                }
                // statusItems is replaced on each run, dropping earlier entries; it is filled here
                // off the main thread and read by showStatuses after the task finishes.
                activity.statusItems = ArrayList<MediaItem2>()
                val imgList = ArrayList<MediaItem2>()
                var imgCount = 0
                if (files != null) {
                    for (i in files.indices) {
                        val item = MediaItem2(files[i]!!.uri.toString())
                        item.path = files[i]!!.uri.toString()
                        // Entries whose uri contains .nomedia are skipped and don't count toward
                        // the limit.
                        if (!item.path.toString().contains(".nomedia", false)) {
                            // At most six entries are kept: when a seventh non-.nomedia entry
                            // appears the method returns early.
                            if (imgCount < 6) {
                                imgCount++
                                activity.statusItems!!.add(item)
                            } else {
                                return ""
                            }
                        }
                    }
                }
                return ""
            }
            else->{
                val dialog = owner as SaveMediaDialog
                var fileName = StringBuilder()
                // params[0] equal to "audio" in any letter case gives AUD_ plus a yyyyMMdd_HHmmss
                // timestamp and .mp3; anything else gives FILE_ plus the timestamp and the
                // dialog's mediaType as the extension.
                if (params[0].toString().equals("audio", ignoreCase = true)) {
                    // for audio files
                    fileName.append(
                        "AUD_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(
                            Date()
                        )
                    )
                    fileName.append(".mp3")
                } else {
                    fileName.append(
                        "FILE_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(
                            Date()
                        )
                    )
                    fileName.append("." + dialog.mediaType)
                }
                var path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).toString()
                    .toString() + "/" + dialog.context.resources.getString(R.string.app_name) + "/"
                dialog.thumbFile = File(path)
                dialog.thumbFile.mkdirs()
                dialog.savedFile = File(
                    dialog.thumbFile, fileName.toString()
                )
                // Two saves in the same second produce the same name, so the older file is deleted
                // and replaced.
                if (dialog.savedFile.exists()) {
                    dialog.savedFile.delete()
                }
                try {
                    val fos = FileOutputStream(dialog.savedFile)
                    // use closes the stream even if write throws; the catch then reports "failed".
                    fos.use {
                        fos.write(dialog.videoData)
                        fos.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return "failed"
                }

                return ""
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        when(mode){
            0->{
                super.onPostExecute(result as String?)
                try {
                    (owner as HomeActivity).showStatuses()
                } catch (e: Exception) {
                }
            }
            else -> {
                super.onPostExecute(result as String?)
                val dialog = owner as SaveMediaDialog
                dialog.buttonLayout.visibility = View.VISIBLE
                // The buttons reappear either way, but the downloaded message is shown only for a
                // successful empty result.
                if (result == "") {
                    dialog.statusText.text = dialog.context.getString(R.string.downloaded)
                }
            }
        }
    }

    override fun onPreExecute() {
        when(mode){
            0->{
                super.onPreExecute()
            }
            else->{
                super.onPreExecute()
            }
        }

    }
}
