/*
 * Drives the status-saver screen end to end under Robolectric. StatusFolderProvider serves a plain
 * directory as the document tree the app is granted, and the tests list, select, share, delete,
 * open and save items through the real activities. grantStatusFolder must run before the screen is
 * built: it writes the files, installs the provider and stores the tree URI in PreferenceStore
 * through the activity-result callback. The helpers read the pager's StoryFragment, force a layout
 * so list rows exist, and press the positive button of the latest dialog. The main looper is idled
 * after UI steps so posted work has run before each assertion.
 */
package com.wellelin.whatstracker.Activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiCallback
import app.fragments.StoryFragment
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** A status folder of plain files behind the external-storage documents authority. */
class StatusFolderProvider : DocumentsProvider() {
    /**
     * Static so that the provider instance Robolectric creates and the test share one folder. root
     * must be set before any query, or the lateinit read throws; children get the ID
     * "$ROOT_ID/<name>".
     */
    companion object {
        lateinit var root: File
        const val ROOT_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
    }

    /**
     * The five columns every cursor from this provider carries, in the order row fills them.
     */
    private val columns = arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
        Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS)

    /**
     * Maps a document ID to a file. The root ID is the directory itself, and any other ID keeps
     * only the text after its last slash, so "$ROOT_ID/b.png" resolves to root/b.png. IDs that
     * differ only before that slash therefore reach the same file.
     */
    private fun fileOf(id: String) = if (id == ROOT_ID) root else File(root, id.substringAfterLast('/'))

    private fun row(cursor: MatrixCursor, id: String) {
        val f = fileOf(id)
        // The root reports the directory MIME type and every file reports the same generic binary
        // type whatever its extension; each row carries FLAG_SUPPORTS_DELETE.
        cursor.addRow(arrayOf(id, f.name, if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream",
            f.lastModified(), Document.FLAG_SUPPORTS_DELETE))
    }

    override fun onCreate() = true
    /**
     * Lists no roots; documents are reached only through the granted tree URI.
     */
    override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))
    override fun queryDocument(id: String, projection: Array<out String>?): Cursor = MatrixCursor(columns).also { row(it, id) }
    /**
     * Ignores parent and sort and lists every entry of root, .nomedia included, in whatever order
     * listFiles returns; the !! throws if root is not a readable directory.
     */
    override fun queryChildDocuments(parent: String, projection: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(columns).also { c -> root.listFiles()!!.forEach { row(c, "$ROOT_ID/${it.name}") } }
    /**
     * Always opens read-only, whatever mode is asked for.
     */
    override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(id), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * The Boolean result of delete is dropped, so a failed delete goes unreported.
     */
    override fun deleteDocument(id: String) { fileOf(id).delete() }
    /**
     * Answers true for any pair, so every ID counts as inside the granted tree.
     */
    override fun isChildDocument(parent: String, id: String) = true
}

@RunWith(RobolectricTestRunner::class)
class StatusSaverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs every task queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Saving copies into public Downloads/<app name>/Stories; the tests read saved files from
     * here.
     */
    private val stories get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        app.getString(R.string.app_name) + "/Stories")

    /** Two images and a video (newest first: a.jpg, b.png, c.mp4) and a .nomedia, granted as the picked folder. */
    private fun grantStatusFolder(): List<File> {
        val dir = File(app.cacheDir, "statuses").apply { mkdirs() }
        // Times 3000, 2000 and 1000 give the newest-first order a, b, c. The third byte is the
        // index, so each file's content differs and the byte comparison after saving shows which
        // file was copied.
        val files = listOf("a.jpg" to 3000L, "b.png" to 2000L, "c.mp4" to 1000L).mapIndexed { i, (name, time) ->
            File(dir, name).apply { writeBytes(byteArrayOf(1, 2, i.toByte())); setLastModified(time) }
        }
        // Four entries end up in the folder, yet three rows are expected, so the listing must
        // leave out .nomedia.
        File(dir, ".nomedia").createNewFile()
        StatusFolderProvider.root = dir
        // The provider is registered under the external-storage documents authority with
        // MANAGE_DOCUMENTS for read and write. Tree URIs built for that authority then resolve to
        // it.
        val authority = "com.android.externalstorage.documents"
        val info = ProviderInfo().apply {
            this.authority = authority; exported = true; grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
            writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
        }
        Robolectric.buildContentProvider(StatusFolderProvider::class.java).create(info)
        // The tree URI for ROOT_ID, in the form a folder picker returns.
        val tree = DocumentsContract.buildTreeDocumentUri(authority, StatusFolderProvider.ROOT_ID)
        val picked = Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        val asker = Robolectric.buildActivity(StatusSaverActivity::class.java).create().get()
        // The pick result goes straight to MultiCallback with request code 0 on a separate
        // activity. With RESULT_OK the tree URI is stored under whatsapp_uri, which the next line
        // checks.
        MultiCallback(asker, 0).onActivityResult(ActivityResult(Activity.RESULT_OK, picked))
        assertEquals(tree.toString(), PreferenceStore.getString("whatsapp_uri"))
        return files
    }

    /**
     * Page 0 is the live status list and page 1 the saved stories; the !! fails if the pager
     * adapter is not set yet.
     */
    private fun fragment(activity: StatusSaverActivity, page: Int) = activity.pagerAdapter!!.getFragment(page) as StoryFragment

    /** The list rows of [page], laid out. */
    private fun rows(activity: StatusSaverActivity, page: Int): List<View> {
        val rv = fragment(activity, page).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // An explicit measure and layout at 1080 by 1920 makes the RecyclerView create its visible
        // children. Only rows that fit that size are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Throws a ClassCastException if the latest dialog is not an AlertDialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun listsSharesDeletesOpensAndSavesStatuses() {
        // Destructured newest first: a.jpg, b.png, c.mp4.
        val (a, b, c) = grantStatusFolder()
        val activity = Robolectric.buildActivity(StatusSaverActivity::class.java).setup().visible().get()
        // Lets the folder listing finish before rows are counted.
        idle()
        val live = fragment(activity, 0)
        assertEquals(3, rows(activity, 0).size)
        // Item paths are document URIs whose slashes are encoded, so the text after the last "%2F"
        // is the file name; the order must be newest first.
        assertEquals(listOf("a.jpg", "b.png", "c.mp4"), live.storyItems.map { it.path!!.substringAfterLast("%2F") })

        // select all from the menu, then share: one chooser with the three document URIs
        activity.binding.menuButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's click listener directly with the select-all item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_selectall))
        activity.binding.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(live.storyItems.map { Uri.parse(it.path) }, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // Sharing must also clear the selection.
        assertFalse(live.storyItems.any { it.isSelected })

        // tap the second row: the viewer opens at it; save copies it into Downloads/<app name>/Stories/
        rows(activity, 0)[1].performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(StoryFullScreenActivity::class.java.name, open.component!!.className)
        // The position extra equals the tapped row index, 1, which the viewer adopts as
        // currentIndex.
        assertEquals(1, open.getIntExtra("position", -1))
        val viewer = Robolectric.buildActivity(StoryFullScreenActivity::class.java, open).setup().get()
        assertEquals(1, viewer.currentIndex)
        assertTrue(viewer.saveMode)
        viewer.binding.actionButton.performClick()
        // b's distinct third byte shows that b.png, not another file, was copied.
        assertArrayEquals(b.readBytes(), File(stories, "b.png").readBytes())

        // long-press the first row, tap the third, delete: exactly those two go
        var r = rows(activity, 0)
        // The long press selects a.jpg. The rows are read again after the idle because the list
        // may have rebound its views, and the tap then adds c.mp4.
        r[0].performLongClick(); idle()
        r = rows(activity, 0)
        r[2].performClick(); idle()
        activity.binding.deleteButton.performClick()
        confirm()
        val deadline = System.currentTimeMillis() + 10_000
        // Deletion runs in activity.job. The loop polls for up to 10 seconds and idles so
        // main-thread callbacks run; a timeout does not fail here, but the assertions below do.
        while (activity.job?.isCompleted != true && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        // One more idle runs anything posted as the job completed.
        idle()
        assertFalse(a.exists()); assertTrue(b.exists()); assertFalse(c.exists())
        assertEquals(listOf("b.png"), live.storyItems.map { it.path!!.substringAfterLast("%2F") })
    }

    @Test
    fun shareAndDeleteInTheViewerOfTheSavedStories() {
        // Robolectric keeps the public Downloads apart from external storage; on a device they are inside
        // it. FileProvider caches its roots per authority across tests, each with its own storage dir.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // Saved stories are plain files here; times 3000, 2000 and 1000 order them x, y, z.
        stories.mkdirs()
        val files = listOf("x.jpg" to 3000L, "y.jpg" to 2000L, "z.mp4" to 1000L).map { (name, time) ->
            File(stories, name).apply { writeBytes(byteArrayOf(1, 2)); setLastModified(time) }
        }
        val activity = Robolectric.buildActivity(StatusSaverActivity::class.java).setup().visible().get()
        // Page 1 holds the saved stories.
        activity.binding.viewPager.currentItem = 1
        idle()
        // The second row is y.jpg.
        rows(activity, 1)[1].performClick()
        val open = shadowOf(activity).nextStartedActivity
        val viewer = Robolectric.buildActivity(StoryFullScreenActivity::class.java, open).setup().get()
        // A saved story opens with saveMode off, so actionButton deletes instead of saving.
        assertFalse(viewer.saveMode)
        // a saved story is a file: it is shared as the app's content URI
        viewer.binding.shareButton.performClick()
        val stream = shadowOf(viewer).nextStartedActivity.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", stream.scheme)
        app.contentResolver.query(stream, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("y.jpg 2", it.getString(0) + " " + it.getLong(1)) // the provider's name and size of the file
        }
        viewer.binding.actionButton.performClick()
        // After confirmation only y.jpg is gone, and the viewer finishes and starts itself again.
        confirm()
        assertFalse(files[1].exists()); assertTrue(files[0].exists()); assertTrue(files[2].exists())
        assertTrue(viewer.isFinishing)
        val next = Robolectric.buildActivity(StoryFullScreenActivity::class.java, shadowOf(viewer).nextStartedActivity).setup().get()
        // The restarted viewer lists the two remaining files, x and z, and opens at index 0.
        assertEquals(listOf(files[0].path, files[2].path), next.mediaItems!!.map { it.path })
        assertEquals(0, next.currentIndex)
    }

    @Test
    fun withoutAGrantedFolderItAsksAndACancelledPickStoresNothing() {
        val activity = Robolectric.buildActivity(StatusSaverActivity::class.java).setup().get()
        idle()
        // With no stored tree URI the screen shows its permission dialog and the live list stays
        // empty.
        assertTrue(activity.permissionDialog!!.isShowing)
        assertTrue(fragment(activity, 0).storyItems.isEmpty())
        val picked = Intent().setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", StatusFolderProvider.ROOT_ID))
        // A cancelled result stores nothing, even when it carries a tree URI.
        MultiCallback(activity, 0).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, picked))
        assertTrue(PreferenceStore.getString("whatsapp_uri").isNullOrEmpty())
    }
}
