package util

import android.app.Activity
import android.net.Uri

object ScreenUtils {
    /**
     * True when a persisted grant covers [uri]: the granted tree itself or a document inside it
     * (content://authority/tree/<tree id>/document/<document id>).
     */
    @JvmStatic
    fun hasAccess(activity: Activity, uri: Uri): Boolean {
        val target = uri.toString()
        for (permission in activity.contentResolver.persistedUriPermissions) {
            val granted = permission.uri.toString()
            if (permission.isReadPermission && (target == granted || target.startsWith("$granted/"))) {
                return true
            }
        }
        return false
    }
}
