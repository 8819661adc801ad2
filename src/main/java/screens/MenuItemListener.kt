/*
 * Routes taps in the web client screen's popup menu, where only the reload item is acted on.
 */
package screens

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.wellelin.whatstracker.Activities.WhatsWebAdv2Activity
import com.wellelin.whatstracker.R

/** The overflow menu (R.menu.menu_whatsweb) of the web client screen. */
class MenuItemListener(private val activity: WhatsWebAdv2Activity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A true result marks the tap as handled; any other id returns false, so the tap counts as
        // unhandled.
        return when (item.itemId) {
            R.id.whatsweb_reload -> {
                activity.reloadWebApp()
                true
            }
            else -> false
        }
    }
}
