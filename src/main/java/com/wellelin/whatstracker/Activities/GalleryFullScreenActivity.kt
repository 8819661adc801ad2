package com.wellelin.whatstracker.Activities

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import ads.internal.DialogClickListener
import app.actions.DialogDismissListener
import app.actions.StoryPagerAdapter
import app.model.MediaItem2
import app.prefs.AppConfig
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Wrapper.StatusStoryWrapper
import com.wellelin.whatstracker.databinding.ActivityGalleryfullscreenBinding

/**
 * Full-screen pages of one saved-media group. The files come in MyApplication.mediaList (set by
 * MediaViewHolder), the extras give "title", "position" (the file tapped) and "type" (1 images,
 * 2 videos). Free users get native ad pages between the files (StoryPagerAdapter, gallery type).
 * Delete asks first; DialogClickListener (mode 2) deletes the file and reopens this screen one
 * file back.
 */
class GalleryFullScreenActivity : SuperBaseActivity() {

    lateinit var binding: ActivityGalleryfullscreenBinding

    /** The pages: the files, with native ads between them. */
    var mediaItems: ArrayList<Any>? = null

    /** The "type" extra: 1 images, 2 videos. */
    var galleryMode = 0

    /**
     * The files, the same list object as MyApplication.mediaList, so the screen DialogClickListener
     * reopens after a delete sees the list without the deleted file.
     */
    var statusList: List<StatusStoryWrapper>? = null

    /** Index in [statusList] of the file on screen. */
    var position = 0

    private val nativeAds = ArrayList<NativeAd>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryfullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val files = ArrayList<StatusStoryWrapper>()
        MyApplication.mediaList?.forEach { files.add(it as? StatusStoryWrapper ?: StatusStoryWrapper(it.path)) }
        if (files.isEmpty()) {
            finish()
            return
        }
        @Suppress("UNCHECKED_CAST")
        MyApplication.mediaList = files as ArrayList<MediaItem2>
        statusList = files
        mediaItems = ArrayList<Any>(files)
        galleryMode = intent.getIntExtra("type", 0)
        position = intent.getIntExtra("position", 0).coerceIn(0, files.size - 1)

        binding.titleText.text = intent.getStringExtra("title")
        binding.backButton.setOnClickListener { finish() }
        binding.deleteButton.setOnClickListener { confirmDelete() }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                val item = mediaItems?.getOrNull(page)
                if (item is StatusStoryWrapper) {
                    position = files.indexOf(item)
                }
            }
        })
        showPages()

        if (AppConfig.getStringOr("rmb_bgn_id", "get_don_id") == "get_don_id") {
            loadNativeAds((files.size - 1) / AD_INTERVAL)
        }
    }

    override fun onDestroy() {
        for (ad in nativeAds) {
            ad.destroy()
        }
        nativeAds.clear()
        super.onDestroy()
    }

    /** (Re)binds the pages and shows the file at [position]. */
    private fun showPages() {
        val current = statusList!![position]
        binding.viewPager.adapter = StoryPagerAdapter(this, supportFragmentManager)
        binding.viewPager.setCurrentItem(mediaItems!!.indexOf(current), false)
    }

    /** One ad per AD_INTERVAL files, at most MAX_ADS; the pages are rebuilt once all loads ended. */
    private fun loadNativeAds(slots: Int) {
        val count = minOf(slots, MAX_ADS)
        if (count <= 0) {
            return
        }
        var pending = count
        val callback = object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                runOnUiThread {
                    if (isFinishing || isDestroyed) {
                        nativeAd.destroy()
                        return@runOnUiThread
                    }
                    nativeAds.add(nativeAd)
                    ended()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                runOnUiThread { ended() }
            }

            private fun ended() {
                pending--
                if (pending == 0 && nativeAds.isNotEmpty() && !isFinishing && !isDestroyed) {
                    mixAds()
                }
            }
        }
        for (i in 0 until count) {
            val request = NativeAdRequest.Builder(
                getString(R.string.gallery_native_ad_unit_id),
                listOf(NativeAd.NativeAdType.NATIVE)
            ).build()
            NativeAdLoader.load(request, callback)
        }
    }

    /** Puts an ad page after every AD_INTERVAL files (never last) and shows the same file again. */
    private fun mixAds() {
        val files = statusList ?: return
        val pages = ArrayList<Any>()
        var next = 0
        for ((i, file) in files.withIndex()) {
            pages.add(file)
            if ((i + 1) % AD_INTERVAL == 0 && i + 1 < files.size && next < nativeAds.size) {
                pages.add(nativeAds[next++])
            }
        }
        mediaItems = pages
        showPages()
    }

    /** Asks before deleting the file on screen; an ad page has nothing to delete. */
    private fun confirmDelete() {
        val item = mediaItems?.getOrNull(binding.viewPager.currentItem) as? StatusStoryWrapper ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.delete_file_msg)
            .setPositiveButton(R.string.yes, DialogClickListener(item.path, this, 2))
            .setNegativeButton(R.string.no, DialogDismissListener(2))
            .show()
    }

    companion object {
        private const val AD_INTERVAL = 3
        private const val MAX_ADS = 3
    }
}
