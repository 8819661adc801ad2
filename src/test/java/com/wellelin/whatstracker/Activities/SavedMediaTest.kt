/*
 * Checks `SavedMediaActivity` against real files in the app-named folder under Downloads and its
 * `Media` subfolder, shown as one group per folder. Before each test, Downloads is placed inside
 * external storage so the FileProvider can map the files, and its root cache is emptied. The tests
 * tap a thumbnail to open the full-screen gallery, select by long-press then tap, delete after
 * confirming a dialog, show a small folder's size, and share the selection.
 */
package com.wellelin.whatstracker.Activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.fragments.SavedMediaFragment
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Wrapper.StatusStoryWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedMediaTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Advances the paused main looper by two seconds so posted loading and refresh work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** As on a device, Downloads lies inside external storage, the FileProvider's external-path root
     *  (Robolectric otherwise keeps the two apart; it resets this itself after each test). */
    @Before
    fun putDownloadsInsideExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // FileProvider caches its roots per authority across tests, each of which has its own storage dir.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** Downloads/<app name>/IMG_3.jpg and Media/WAWEB_1.jpg, Media/WAWEB_2.mp4 (newest first within a folder). */
    private fun saveFiles(): List<File> {
        // The root folder is named by the `app_name` string resource, and each test builds it
        // again inside its own storage directory.
        val root = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name))
        val files = listOf(File(root, "Media/WAWEB_1.jpg"), File(root, "Media/WAWEB_2.mp4"), File(root, "IMG_3.jpg"))
        // Each file is 2048 bytes, with modification times of 3000, 2000 and 1000 ms, so WAWEB_1
        // sorts before WAWEB_2 in `Media`.
        files.forEachIndexed { i, f -> f.parentFile!!.mkdirs(); f.writeBytes(ByteArray(2048)); f.setLastModified(3000L - 1000 * i) }
        return files
    }

    private fun open(): SavedMediaActivity {
        val activity = Robolectric.buildActivity(SavedMediaActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** The thumbnails of the first page, group by group, laid out. */
    private fun thumbs(activity: SavedMediaActivity): List<View> {
        // The decor view is laid out at 1080x1920 so the nested lists create children;
        // `childCount` counts only views that were laid out.
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val rv = (activity.pagerAdapter!!.getFragment(0) as SavedMediaFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Outer rows are folder groups and inner rows are thumbnails, so the flattened order is
        // IMG_3, WAWEB_1, WAWEB_2.
        return (0 until rv.childCount).flatMap { g ->
            val inner = rv.getChildAt(g).findViewById<RecyclerView>(R.id.recyclerview)
            (0 until inner.childCount).map { inner.getChildAt(it).findViewById<View>(R.id.containerlayout) }
        }
    }

    /** Long-presses the first thumbnail and taps the third: IMG_3.jpg and Media/WAWEB_2.mp4. */
    private fun selectFirstAndThird(activity: SavedMediaActivity) {
        // Thumbnails are fetched again after each action because the lists rebind and replace
        // their child views.
        thumbs(activity)[0].performLongClick(); idle()
        thumbs(activity)[2].performClick(); idle()
    }

    @Test
    fun listsGroupedOpensAtTheTappedFileAndDeletesTheSelection() {
        val (a, b, c) = saveFiles()
        val activity = open()
        assertEquals(listOf(app.getString(R.string.app_name), "Media"), activity.firstPageGroups.map { it.name })
        // The app-name group comes before `Media`, and within `Media` the newer WAWEB_1 comes
        // first.
        assertEquals(listOf(listOf(c.path), listOf(a.path, b.path)), activity.firstPageGroups.map { g -> g.items.map { it.path } })
        assertEquals(3, thumbs(activity).size)

        // With nothing selected, a tap starts `GalleryFullScreenActivity` for a result, and its
        // pager must open on the tapped file.
        thumbs(activity)[2].performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GalleryFullScreenActivity::class.java.name, started.intent.component!!.className)
        val gallery = Robolectric.buildActivity(GalleryFullScreenActivity::class.java, started.intent).setup().get()
        idle()
        val page = gallery.findViewById<ViewPager>(R.id.viewPager).currentItem
        assertEquals(b.path, (gallery.mediaItems!![page] as StatusStoryWrapper).path)

        selectFirstAndThird(activity)
        // Delete asks for confirmation first. After OK, only the selected files are gone, and the
        // app-name folder's group disappears once it is empty.
        activity.getBinding().deleteButton.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(a.exists()); assertFalse(b.exists()); assertFalse(c.exists())
        assertEquals(listOf("Media"), activity.firstPageGroups.map { it.name })
        assertEquals(1, thumbs(activity).size)
    }

    @Test
    fun aFolderUnderOneKilobyteShowsItsSizeInBytes() {
        val root = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name))
        // A single 100-byte file keeps the folder under one kilobyte, so its size label is given
        // in bytes.
        File(root, "IMG_1.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        val activity = open()
        thumbs(activity)
        assertEquals("100 bytes", activity.findViewById<TextView>(R.id.filesize).text.toString())
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        val (_, b, c) = saveFiles()
        val activity = open()
        selectFirstAndThird(activity)
        activity.getBinding().shareButton.performClick(); idle()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val sent = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(sent.all { it.authority == "com.wellelin.whatstracker.provider" })
        assertEquals(listOf(c.name, b.name), sent.map { it.lastPathSegment!!.substringAfterLast('/') })
        assertEquals("*/*", share.type)
    }
}
