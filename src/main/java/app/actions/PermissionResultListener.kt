package app.actions

import android.graphics.Bitmap
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.dialog.SaveMediaDialog

/**
 * Mode 0 expects payload to be the data URL string. Any other mode expects a nullable Bitmap.
 */
class PermissionResultListener(
    val activity: BaseWebScannerActivity,
    val payload: Any?,
    val data: ByteArray,
    val mode: Int
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // No rationale is shown. The request continues straight to the system prompt.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        when (mode) {
            0 -> {
                val value = payload as String
                // Nothing is shown if any permission is denied or the activity is finishing.
                if (report.areAllPermissionsGranted() && !activity.isFinishing) {
                    // The saved type comes from the data URL's MIME prefix: zip, then APK, and
                    // audio for everything else.
                    if (value.startsWith("data:application/x-zip-compressed")) {
                        SaveMediaDialog(activity.hostActivity!!, "zip", null, data).show()
                        return
                    }
                    if (value.startsWith("data:application/vnd.android.package-archive")) {
                        SaveMediaDialog(activity.hostActivity!!, "apk", null, data).show()
                    } else {
                        SaveMediaDialog(activity.hostActivity!!, "Audio", null, data).show()
                    }
                }
            }
            else -> {
                if (report.areAllPermissionsGranted() && !activity.isFinishing) {
                    val host = activity.hostActivity!!
                    val bitmap = payload as Bitmap?
                    SaveMediaDialog(host, "Image", bitmap, data).show()
                }
            }
        }
    }
}
