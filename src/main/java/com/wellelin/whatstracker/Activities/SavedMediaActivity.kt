package com.wellelin.whatstracker.Activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ads.slideOut
import app.actions.SavedMediaClickListener
import app.actions.SavedMediaDialogListener
import app.fragments.SavedMediaFragment
import app.model.MediaItem2
import app.prefs.AppConfig
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivitySavedmediaBinding
import host.MediaHost
import model.MediaGroup
import model.MediaItem
import java.io.File

/**
 * The files the app saved under Downloads/<app name>/ (stories, web downloads, saved images and
 * files), grouped by folder. Page 0 holds the images and videos, which open in
 * GalleryFullScreenActivity; page 1 every other file, which opens in an outside viewer. A long
 * press or the menu starts selection mode; the bottom bar then clears, deletes or shares the
 * selection (SavedMediaClickListener 3, 1, 2).
 */
class SavedMediaActivity : SuperBaseActivity(), MediaHost {

    @get:JvmName("bindingProperty")
    lateinit var binding: ActivitySavedmediaBinding

    /** The same object as [binding], for the callers that ask for it by call. */
    fun getBinding(): ActivitySavedmediaBinding = binding

    @JvmField
    var pagerAdapter: SavedMediaPagerAdapter? = null

    /** The groups of page 0 (images and videos) and page 1 (other files). */
    @JvmField
    var firstPageGroups = ArrayList<MediaGroup>()

    @JvmField
    var secondPageGroups = ArrayList<MediaGroup>()

    /** Set when the delete confirmation is shown; SavedMediaDialogListener deletes only while it is set. */
    @JvmField
    var pendingDelete = false

    var selectionMode = false

    /** The files of the group last opened in the full-screen gallery. */
    var mediaItems = ArrayList<MediaItem2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedmediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pagerAdapter = SavedMediaPagerAdapter(
            supportFragmentManager,
            arrayOf(getString(R.string.gallery), getString(R.string.documents))
        )
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.closeButton.setOnClickListener { finish() }
        binding.menuButton.setOnClickListener(SavedMediaClickListener(this, 0))
        binding.deleteButton.setOnClickListener {
            pendingDelete = true
            SavedMediaClickListener(this, 1).onClick(it)
        }
        binding.shareButton.setOnClickListener(SavedMediaClickListener(this, 2))
        binding.cancelButton.setOnClickListener(SavedMediaClickListener(this, 3))

        if (hasStorageAccess()) {
            reloadMedia()
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions(), STORAGE_REQUEST_CODE)
        }
    }

    override fun onResume() {
        super.onResume()
        reloadIfChanged()
    }

    /** Request code 101: the full-screen gallery, which may have deleted files. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GALLERY_REQUEST_CODE) {
            reloadIfChanged()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != STORAGE_REQUEST_CODE) {
            return
        }
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            reloadMedia()
        } else {
            // Denied: offer the app's settings screen (SavedMediaDialogListener kind 0).
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.storage_permission_msg)
                .setPositiveButton(R.string.open_settings, SavedMediaDialogListener(this, 0))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /** Scans Downloads/<app name>/ again into both pages and shows them. */
    fun reloadMedia() {
        firstPageGroups.clear()
        secondPageGroups.clear()
        val root = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            getString(R.string.app_name)
        )
        val folders = root.walkTopDown()
            .filter { it.isFile && !it.name.startsWith(".") }
            .groupBy { it.parentFile!! }
            .toSortedMap(compareBy { it.absolutePath.lowercase() })
        for ((folder, files) in folders) {
            val (media, others) = files.sortedByDescending { it.lastModified() }.partition { isGalleryFile(it) }
            addGroup(firstPageGroups, folder, media)
            addGroup(secondPageGroups, folder, others)
        }
        refreshMedia(true)
    }

    /** Hands both pages their groups; [redraw] also rebuilds the pages' lists on screen. */
    fun refreshMedia(redraw: Boolean) {
        val adapter = pagerAdapter ?: return
        val pages = arrayOf(firstPageGroups, secondPageGroups)
        for (i in pages.indices) {
            val fragment = adapter.getFragment(i) as? SavedMediaFragment ?: continue
            fragment.mediaList = ArrayList<Any>(pages[i])
            if (redraw) {
                fragment.updateVisibility()
            }
        }
    }

    /** Leaves selection mode: unmarks every group and file and hides the bottom bar. */
    fun clearSelection() {
        selectionMode = false
        for (group in firstPageGroups + secondPageGroups) {
            group.selected = false
            for (item in group.files) {
                item.selected = false
            }
        }
        val adapter = pagerAdapter
        if (adapter != null) {
            for (i in 0 until adapter.count) {
                (adapter.getFragment(i) as? SavedMediaFragment)?.setSelectionMode(false)
            }
        }
        if (binding.actionLayout.visibility == View.VISIBLE) {
            slideOut(binding.actionLayout)
        }
    }

    private fun reloadIfChanged() {
        if (AppConfig.galleryChanged) {
            AppConfig.galleryChanged = false
            reloadMedia()
        }
    }

    private fun addGroup(groups: ArrayList<MediaGroup>, folder: File, files: List<File>) {
        if (files.isEmpty()) {
            return
        }
        val group = MediaGroup(folder.name)
        for (file in files) {
            group.files.add(MediaItem(file.absolutePath, file.name))
            group.size += file.length().toDouble()
        }
        groups.add(group)
    }

    /** The files GalleryFullScreenActivity shows (the extensions MediaViewHolder opens there). */
    private fun isGalleryFile(file: File): Boolean =
        GALLERY_EXTENSIONS.any { file.name.lowercase().endsWith(it) }

    /** Below Android 11 the folder is read and written with the storage permissions. */
    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            emptyArray()
        }

    private fun hasStorageAccess(): Boolean = storagePermissions().all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /** The two pages, SavedMediaFragments created up front so they can be filled before they are shown. */
    class SavedMediaPagerAdapter(fm: FragmentManager, private val titles: Array<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments = ArrayList<Fragment>()

        init {
            for (i in titles.indices) {
                fragments.add(SavedMediaFragment())
            }
        }

        /** The fragment shown at [position] (after a restore, the one the FragmentManager kept). */
        fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            val previous = fragments[position]
            if (fragment !== previous && fragment is SavedMediaFragment && previous is SavedMediaFragment) {
                fragment.mediaList = previous.mediaList
            }
            fragments[position] = fragment
            return fragment
        }
    }

    companion object {
        /** MediaViewHolder opens the full-screen gallery with this request code. */
        private const val GALLERY_REQUEST_CODE = 101

        private const val STORAGE_REQUEST_CODE = 103

        private val GALLERY_EXTENSIONS = arrayOf("jpg", "png", "gif", "jpeg", "mp4", "3gp")
    }
}
