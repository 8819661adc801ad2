package app.actions

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.dialog.SaveMediaDialog

class VideoPermissionListener(
    val activity: BaseWebScannerActivity,
    val data: ByteArray
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The rationale is skipped, and the request continues to the system prompt.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // The save dialog opens only when every permission is granted and the activity is not
        // finishing.
        if (report.areAllPermissionsGranted() && !activity.isFinishing) {
            SaveMediaDialog(activity.hostActivity!!, "Video", null, data).show()
        }
    }
}
