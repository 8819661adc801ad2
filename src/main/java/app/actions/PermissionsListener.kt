package app.actions

import android.view.View
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.Activities.ProfileViewerActivity

/**
 * Permission results, chosen by kind. Kind 1 (ProfileViewerActivity, READ_CONTACTS): once the
 * permission is granted the contacts tab drops its "allow access" prompt, and tabs whose views
 * already exist (the permission was granted after they were set up) load their lists. Kind 0 (web
 * client screen, ScannerTaskRunnable 20: storage and camera asked when the page opened a picture
 * or video link): a refusal is told to the user.
 */
class PermissionsListener(private val target: Any, private val kind: Int) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        when (kind) {
            0 -> {
                val activity = target as BaseWebScannerActivity
                if (!report.areAllPermissionsGranted() && !activity.isFinishing) {
                    activity.showMessage("Storage permission is needed to save media")
                }
            }
            1 -> {
                val activity = target as ProfileViewerActivity
                if (!report.areAllPermissionsGranted()) return
                val contacts = activity.contactsFragment
                // A permission already granted is reported at once from onCreate, before the tab
                // has a view: the prompt is hidden when the view is there.
                contacts.viewLifecycleOwnerLiveData.observe(activity) { owner ->
                    if (owner != null) contacts.getBinding().waitingLayout.visibility = View.GONE
                }
                // Tabs without a view yet load by themselves in onActivityCreated.
                if (contacts.view != null) {
                    contacts.loadContacts()
                    activity.refreshTabs()
                }
            }
        }
    }
}
