package app.click

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.PopupMenu
import androidx.activity.ComponentActivity
import app.actions.PermissionsListener
import app.fragments.ContactsFragment
import app.fragments.MessagesFragment
import app.fragments.VisitedContactsFragment
import com.karumi.dexter.Dexter
import com.wellelin.whatstracker.R
import permissions.PermissionErrorListener

/**
 * Click handler of several screens' buttons, chosen by kind.
 * 10: "Later" on the premium-feature dialog (ScannerTaskRunnable): the dialog passed as target
 *     is dismissed.
 * 12, 13: the back button of PrivacyPolicyActivity / ProfileViewerActivity (the target): goes
 *     back the way the system back does.
 * 15: the "allow access" prompt of the profile tracker's contacts tab (ContactsFragment): asks for
 *     READ_CONTACTS again; when it is granted the tabs load (PermissionsListener kind 1).
 * 16: the options button of a restored conversation (MessagesFragment): a popup with
 *     "Delete user" / "Clear chat", answered by the fragment.
 * 17: the button of the visited tab (VisitedContactsFragment): sets the tab up again, which shows
 *     the stored list or rebuilds it when its day is over.
 */
class ButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            10 -> (target as DialogInterface).dismiss()
            12, 13 -> (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            15 -> {
                val activity = (target as ContactsFragment).requireActivity()
                Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.READ_CONTACTS)
                    .withListener(PermissionsListener(activity, 1))
                    .withErrorListener(PermissionErrorListener(15))
                    .check()
            }
            16 -> {
                val fragment = target as MessagesFragment
                val popup = PopupMenu(fragment.requireContext(), view)
                popup.menuInflater.inflate(R.menu.menu_messages, popup.menu)
                popup.setOnMenuItemClickListener(fragment)
                popup.show()
            }
            17 -> (target as VisitedContactsFragment).setupScreen()
        }
    }
}
