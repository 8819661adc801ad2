/*
 * Loads both pages of the status saver on every resume and keeps them in step with what the user
 * can reach. checkStatus gathers the statuses (document tree from API 30, plain files below),
 * lists the saved stories, hands both lists to the StoryFragments, then leaves selection mode. A
 * missing folder grant shows PermissionDialog; a missing permission triggers the system request,
 * whose grant reloads through StatusSaverRunnable. permissionRequested, permissionDialog and job
 * carry state across resumes and are released in onDestroy.
 */
package com.wellelin.whatstracker.Activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ads.slideOut
import app.actions.StatusSaverClickListener
import app.actions.StatusSaverRunnable
import app.dialog.PermissionDialog
import app.dispatch.MultiCallback
import app.fragments.StoryFragment
import app.media.DispatchWrapper
import app.model.MediaItem2
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityStatussaverBinding
import kotlinx.coroutines.Job
import util.ScreenUtils
import java.io.File

/**
 * Status saver: page 0 lists the messenger's statuses, page 1 the stories saved into
 * Downloads/<app name>/Stories/. From API 30 the statuses are read through the folder the user
 * picked with the storage access framework (PermissionDialog → documentTreeLauncher →
 * MultiCallback.onActivityResult stores the tree URI); below that from the status folder on
 * external storage.
 */
class StatusSaverActivity : SuperBaseActivity() {

    lateinit var binding: ActivityStatussaverBinding
    var pagerAdapter: StatusPagerAdapter? = null

    /** The bottom bar of selection mode (delete, share). */
    var actionLayout: LinearLayout? = null
    /**
     * Any dialog kept here is dismissed in onDestroy so it does not outlive the window.
     */
    var dialog: Dialog? = null
    var permissionDialog: PermissionDialog? = null

    /** The running delete (StatusCoroutine kind 1). */
    var job: Job? = null

    /** Folder picker; its result goes to MultiCallback.onActivityResult. */
    val documentTreeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A new MultiCallback of kind 0 handles each picker result; the stored URI is read
            // again on the next checkStatus.
            MultiCallback(this, 0).onActivityResult(it)
        }

    /**
     * Limits the system permission request to one per activity instance; the prompt closing
     * resumes the activity, and checkStatus would otherwise ask again on every resume.
     */
    private var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatussaverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        actionLayout = binding.actionLayout
        pagerAdapter = StatusPagerAdapter(
            supportFragmentManager,
            arrayOf(getString(R.string.live_status), getString(R.string.downloaded))
        )
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.closeButton.setOnClickListener(StatusSaverClickListener(this, 0))
        binding.menuButton.setOnClickListener(StatusSaverClickListener(this, 1))
        binding.deleteButton.setOnClickListener(StatusSaverClickListener(this, 2))
        binding.shareButton.setOnClickListener(StatusSaverClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Also picks up a folder granted in the picker and stories deleted in the viewer.
        AppConfig.storiesChanged = false
        checkStatus()
    }

    /** Loads both pages; asks for the status folder or the storage permission when missing. */
    fun checkStatus() {
        val statuses = ArrayList<MediaItem2>()
        // From API 30 (R) the status folder is read only through the stored document tree; the
        // file branch is not tried there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val stored = PreferenceStore.getString(STATUS_URI_KEY)
            val treeUri = if (stored.isNullOrEmpty()) null else Uri.parse(stored)
            // A stored URI counts only while ScreenUtils.hasAccess accepts it, so a revoked grant
            // falls back to asking for the folder again.
            if (treeUri != null && ScreenUtils.hasAccess(this, treeUri)) {
                statuses.addAll(listTree(treeUri))
            } else {
                // Runs on every resume without a grant; showPermissionDialog skips it while the
                // prompt is already up.
                showPermissionDialog()
            }
        } else if (hasStoragePermission()) {
            for (folder in statusFolders()) {
                statuses.addAll(listFolder(folder))
            }
        } else if (!permissionRequested) {
            permissionRequested = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_REQUEST_CODE
            )
        }
        // The saved stories are listed in every branch, even when the statuses could not be read;
        // a missing folder gives an empty list.
        val saved = listFolder(savedFolder())

        // With no adapter the lists are dropped and the selection is left as it was.
        val adapter = pagerAdapter ?: return
        (adapter.getFragment(0) as? StoryFragment)?.setStories("recent", statuses)
        (adapter.getFragment(1) as? StoryFragment)?.setStories("saved", saved)
        // The pages just received new lists, so any earlier selection is cleared along with its
        // bottom bar.
        clearSelection(true)
    }

    /** Leaves selection mode; [refresh] also unmarks the items and redraws the pages. */
    fun clearSelection(refresh: Boolean) {
        if (refresh) {
            val adapter = pagerAdapter
            if (adapter != null) {
                for (i in 0 until adapter.count) {
                    (adapter.getFragment(i) as? StoryFragment)?.setSelectionMode(false)
                }
            }
        }
        // Slides the bar out only when it shows, so repeated calls do not animate a hidden bar.
        if (actionLayout?.visibility == View.VISIBLE) {
            slideOut(actionLayout)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE as requested in
        // checkStatus.
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            runOnUiThread(StatusSaverRunnable(this, 0))
        }
    }

    override fun onDestroy() {
        // Stops a delete still running when the screen goes away.
        job?.cancel()
        permissionDialog?.dismiss()
        permissionDialog = null
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun showPermissionDialog() {
        // Prevents stacking a second prompt on repeated resumes and showing one on a closing
        // activity.
        if (permissionDialog?.isShowing == true || isFinishing) {
            return
        }
        val prompt = PermissionDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        // The prompt reaches back to this activity through DispatchWrapper.
        prompt.host = DispatchWrapper(this)
        permissionDialog = prompt
        prompt.show()
    }

    private fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /** The documents directly inside the granted tree, newest first, without folders and .nomedia. */
    private fun listTree(treeUri: Uri): List<MediaItem2> {
        val found = ArrayList<Pair<Long, MediaItem2>>()
        try {
            // Lists only the direct children of the tree's root document; subfolders are not
            // entered.
            val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                treeUri, DocumentsContract.getTreeDocumentId(treeUri)
            )
            val columns = arrayOf(
                DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE,
                DocumentsContract.Document.COLUMN_LAST_MODIFIED
            )
            contentResolver.query(childrenUri, columns, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The cursor indices follow the columns array: 0 id, 1 display name, 2 MIME
                    // type, 3 last modified.
                    val name = cursor.getString(1) ?: ""
                    if (name.contains(".nomedia") || cursor.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR) {
                        continue
                    }
                    val uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0))
                    // A missing last-modified time becomes 0, so that document sorts after all
                    // dated ones.
                    found.add(Pair(if (cursor.isNull(3)) 0L else cursor.getLong(3), MediaItem2(uri.toString())))
                }
            }
        } catch (e: Exception) {
            // A failed query keeps whatever was collected before the error, so the page may show a
            // partial list.
            e.printStackTrace()
        }
        // Newest first, e.g. times 300, 100, 200 come out as 300, 200, 100; documents with equal
        // times keep cursor order.
        return found.sortedByDescending { it.first }.map { it.second }
    }

    /** The files of [folder], newest first, without .nomedia. */
    private fun listFolder(folder: File): ArrayList<MediaItem2> {
        // listFiles yields null for a missing or unreadable folder, which becomes an empty list.
        val files = folder.listFiles { file -> file.isFile && !file.name.contains(".nomedia") } ?: return ArrayList()
        return files.sortedByDescending { it.lastModified() }.mapTo(ArrayList()) { MediaItem2(it.absolutePath) }
    }

    /**
     * Both locations are listed in checkStatus, each sorted on its own and then joined, so files
     * of the first folder come before those of the second regardless of date.
     */
    private fun statusFolders(): List<File> {
        val storage = Environment.getExternalStorageDirectory()
        return listOf(
            File(storage, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"),
            File(storage, "WhatsApp/Media/.Statuses")
        )
    }

    /** Where StoryActionListener saves stories. */
    private fun savedFolder(): File = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
            "/" + getString(R.string.app_name) + File.separator + "Stories/"
    )

    /** Two StoryFragments, "recent" statuses and "saved" stories. */
    class StatusPagerAdapter(fm: FragmentManager, private val titles: Array<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments = ArrayList<Fragment>()

        init {
            for (i in titles.indices) {
                fragments.add(StoryFragment())
            }
        }

        /** The fragment shown at [position] (after a restore, the one the FragmentManager kept). */
        fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        // Keeps the fragment the FragmentManager actually attached (after a restore, not the one
        // made in init), so getFragment hands checkStatus the live page; its lists are refilled on
        // the next resume.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }
    }

    companion object {
        @JvmField
        val initMarker: Any? = null

        /** Preference that holds the status folder's tree URI (written by MultiCallback.onActivityResult). */
        private const val STATUS_URI_KEY = "whatsapp_uri"

        /**
         * Distinct from the other request codes so onRequestPermissionsResult only reacts to its
         * own request.
         */
        private const val STORAGE_REQUEST_CODE = 102
    }
}
