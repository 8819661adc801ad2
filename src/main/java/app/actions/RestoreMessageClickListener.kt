package app.actions

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.wellelin.whatstracker.Activities.RestoreMessageActivity
import androidx.core.app.NotificationManagerCompat

class RestoreMessageClickListener(
    val activity: RestoreMessageActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Action 0 checks notification access. Any other action value goes back.
            0 -> {
                val enabled = NotificationManagerCompat.getEnabledListenerPackages(this.activity.applicationContext)
                // Access counts as granted only when this app's own package name is among the
                // enabled listener packages.
                if (!enabled.contains(this.activity.applicationContext.packageName)) {
                    Toast.makeText(this.activity.applicationContext, "Please Enable Notification Access", 1).show()
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK. The catch below covers devices that
                    // lack this settings screen.
                    val flags = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(268435456)
                    try {
                        this.activity.startActivity(flags)
                    } catch (e: Exception) {
                        Toast.makeText(this.activity.applicationContext, "Service unavailable", 1).show()
                    }
                }
            }
            else -> this.activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
