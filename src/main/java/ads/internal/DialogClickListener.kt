/*
 * Routes a dialog button press to one of three actions, chosen by the mode fixed at construction:
 * passing a denial message into a coroutine launch, cancelling a download with a message, or
 * deleting a gallery file and reopening the full-screen gallery at a nearby position. The payload
 * and target are cast to the types each mode expects. If the mode does not match the constructor
 * arguments, a ClassCastException is thrown only when the button is clicked.
 */
package ads.internal

import dramerex.an_2
import dramerex.cs1
import dramerex.fq1
import dramerex.tx0

import android.content.DialogInterface
import android.view.KeyEvent

import com.wellelin.whatstracker.Activities.GalleryFullScreenActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.Wrapper.StatusStoryWrapper

import app.prefs.AppConfig
import concurrency.CoroutineLauncher
import java.io.File

/**
 * Dialog click listener whose [mode] selects the action: 0 denies a pending operation,
 * 1 cancels a download, anything else deletes the file at [payload] and moves the gallery on.
 */
class DialogClickListener(
    @JvmField val payload: Any,
    @JvmField val target: KeyEvent.Callback,
    @JvmField val mode: Int
) : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored, so the same action runs whichever dialog button was pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // Mode 0 wraps the handler, request and denial text in an an_2 block and passes it,
            // together with handler.d, to CoroutineLauncher.launch.
            0 -> {
                val handler = payload as fq1
                val request = target as tx0
                val block = an_2(handler, request, "Operation denied by user.", null, 2)
                CoroutineLauncher.launch(handler.d, null, block, 3)
            }
            1 -> {
                // Mode 1 passes the cancel text and the request to the downloader, with false as
                // the last argument.
                val downloader = payload as cs1
                val request = target as tx0
                downloader.a("User canceled the download.", request, false)
            }
            else -> {
                val filePath = payload as String
                val activity = target as GalleryFullScreenActivity
                File(filePath).delete()
                // Both global change flags are set and the list entry is removed whatever
                // File.delete returns.
                MyApplication.statusChanged = true
                AppConfig.galleryChanged = true

                (activity.statusList as ArrayList<StatusStoryWrapper>).removeAt(activity.position)

                // Example: deleting position 3 of 5 reopens the gallery at 2. Deleting position 0
                // of 3 reopens it at 0, which now shows the former second item. Deleting the last
                // remaining item closes the screen.
                when {
                    activity.statusList!!.size == 0 -> {
                        activity.finish()
                    }
                    activity.position - 1 >= 0 -> {
                        val intent2 = activity.getIntent()
                        // The !! requires the launching intent to carry extras. Reusing that
                        // bundle keeps every other extra and only overwrites "position".
                        val bundle = intent2.extras!!
                        bundle.putInt("position", activity.position - 1)
                        activity.startActivity(
                            android.content.Intent(
                                activity,
                                GalleryFullScreenActivity::class.java
                            ).putExtras(bundle)
                        )
                        // The current instance finishes after starting its replacement, so the
                        // back stack keeps a single gallery screen.
                        activity.finish()
                    }
                    else -> {
                        val intent2 = activity.getIntent()
                        val bundle = intent2.extras!!
                        bundle.putInt("position", 0)
                        activity.startActivity(
                            android.content.Intent(
                                activity,
                                GalleryFullScreenActivity::class.java
                            ).putExtras(bundle)
                        )
                        activity.finish()
                    }
                }
            }
        }
    }
}
