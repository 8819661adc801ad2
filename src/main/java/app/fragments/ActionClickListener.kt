package app.fragments

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import com.wellelin.whatstracker.R

/**
 * The buttons of the profile card (ProfileFragment), chosen by kind: 0 voice call, 1 message
 * (ProfileFragment.openWhatsApp), 2 video call. A call opens the messenger's call action that its
 * account put on the contact (a contacts data row of the call mime type, found by the contact's
 * display name); a contact without one gets a short notice.
 */
class ActionClickListener(private val fragment: ProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.openWhatsApp()
            else -> call(if (kind == 2) VIDEO_CALL_MIME else VOICE_CALL_MIME)
        }
    }

    private fun call(mimeType: String) {
        val context = fragment.requireContext()
        val name = fragment.requireArguments().getString("UserName")
        var dataId: Long? = null
        try {
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data._ID),
                ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.Data.DISPLAY_NAME + "= ?",
                arrayOf(mimeType, name ?: ""),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) dataId = cursor.getLong(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val id = dataId
        if (id != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, id.toString()), mimeType)
            intent.setPackage("com.whatsapp")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                return
            }
        }
        Toast.makeText(context, R.string.profile_call_unavailable, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val VOICE_CALL_MIME = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call"
        const val VIDEO_CALL_MIME = "vnd.android.cursor.item/vnd.com.whatsapp.video.call"
    }
}
