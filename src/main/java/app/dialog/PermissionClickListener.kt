/*
 * Handles the storage access dialog: action 0 opens the system folder picker preset to a media
 * folder on the primary volume, and any other action closes the dialog and finishes the activity.
 * host must be set and its target must be a StatusSaverActivity, or the cast throws.
 */
package app.dialog

import android.net.Uri
import android.os.storage.StorageManager
import android.view.View
import androidx.core.content.IntentCompat
import app.prefs.AppConfig
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import com.wellelin.whatstracker.Application.MyApplication

class PermissionClickListener(val dialog: PermissionDialog, val action:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                val f = dialog.host!!
                val activity = f.target as StatusSaverActivity
                val storageManager = activity.application.getSystemService("storage") as StorageManager
                // The tree intent's INITIAL_URI extra refers to the volume root; the cast below
                // throws if the extra is absent.
                val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
                val initialUri = IntentCompat.getParcelableExtra(
                    intent,
                    "android.provider.extra.INITIAL_URI",
                    Uri::class.java
                ) as Uri
                // Point the folder picker at the WhatsApp media folder.
                val uri = Uri.parse(
                    initialUri.toString().replace("/root/", "/document/", false) +
                        "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp"
                )
                // The rewritten URI, with its root segment swapped for document and the encoded
                // folder path appended, replaces the original extra so the picker starts there.
                intent.putExtra("android.provider.extra.INITIAL_URI", uri)
                try {
                    activity.documentTreeLauncher.launch(intent, null)
                    // Cleared only when launch does not throw; a failed launch leaves the flag as
                    // it was and shows a message instead.
                    AppConfig.showAppOpenAd = false
                } catch (e: Exception) {
                    ads.showMessage(activity, activity.binding.root, "Unable to complete this action")
                }
            }
            else -> {
                // The dialog is dismissed, then the activity finishes.
                dialog.dismiss()
                val f = dialog.host!!
                val activity = f.target as StatusSaverActivity
                // Cleared so the activity holds no reference to the dismissed dialog.
                activity.permissionDialog = null
                activity.finish()
            }
        }
    }
}
