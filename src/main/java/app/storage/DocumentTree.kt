package app.storage

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/**
 * A document inside a tree the user granted through the system folder picker (a document URI
 * built with DocumentsContract.buildDocumentUriUsingTree).
 */
class DocumentTree(private val context: Context, val uri: Uri) {

    /**
     * The documents directly inside this one, as the tree's provider lists them. Empty when the
     * provider cannot be queried (for example when the grant was revoked).
     */
    fun children(): List<DocumentTree> {
        val result = ArrayList<DocumentTree>()
        try {
            val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                uri,
                DocumentsContract.getDocumentId(uri)
            )
            context.contentResolver.query(
                childrenUri,
                arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val childUri = DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0))
                    result.add(DocumentTree(context, childUri))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
