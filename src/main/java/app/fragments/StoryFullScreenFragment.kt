/*
 * Displays one story item full screen, as a zoomable image, as a video, or as a native ad page
 * when nativeAd is set. A caller sets nativeAd or storyModel before the view is created, and
 * onCreateView then picks the ad, an image by file extension, or a video. Video playback starts in
 * onCreateView only when userVisibleHint is true. After that, setMenuVisibility starts the video
 * when the menu becomes visible and stops it when the menu is hidden.
 */
package app.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.fragment.app.Fragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.R
import app.model.MediaItem2
import databinding.MediaPreviewBinding
import java.io.File

class StoryFullScreenFragment() : Fragment(), View.OnClickListener {

    lateinit var binding: MediaPreviewBinding

    var nativeAd: NativeAd? = null        // ← nullable by default

    /**
     * Required when nativeAd is null, because onCreateView reads its path with !!.
     */
    var storyModel: MediaItem2? = null

    @SuppressLint("ValidFragment")
    constructor(index: Int) : this()

    override fun onClick(view: View) {

    }

    private fun playVideo() {
        try {
            val media = MediaController(activity)
            // The controller is anchored to the video view only once the player is prepared.
            binding.videoView.setOnPreparedListener { mediaPlayer ->
                media.setAnchorView(binding.videoView)
            }
            binding.videoView.setMediaController(media)
            media.setMediaPlayer(binding.videoView)
            // A null storyModel throws here and is caught and logged below, so playback just
            // doesn't start.
            binding.videoView.setVideoURI(Uri.parse(storyModel!!.path))
            binding.videoView.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        // Errors here are printed, including a read of binding before onCreateView has set it.
        try {
            if (menuVisible) {
                playVideo()
            } else {
                binding?.videoView?.stopPlayback()
            }

            super.setMenuVisibility(menuVisible)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaPreviewBinding.inflate(layoutInflater, container, false)
        nativeAd?.let { return showNativeAd(it) }
        val path = storyModel!!.path
        // For example, "IMG_1.JPG" counts as an image and "clip.mp4" goes to the video branch.
        if (isImageFile(path)) {
            binding.imageview.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.imageview.setImage(ImageSource.uri(path))
        } else {
            binding.videoView.visibility = View.VISIBLE
            binding.imageview.visibility = View.GONE
            if (userVisibleHint) {
                playVideo()
            }
        }

        return binding.root
    }

    /** An ad page of the gallery: the native ad in R.layout.custom_quote_ad_unified instead of a file. */
    private fun showNativeAd(ad: NativeAd): View {
        binding.imageview.visibility = View.GONE
        val adView = layoutInflater.inflate(R.layout.custom_quote_ad_unified, binding.root, false) as NativeAdView
        SuperBaseActivity.populateNativeAdView(ad, adView)
        // The ad view is inflated without being attached and then added to the root, which still
        // holds the hidden image view.
        binding.root.addView(adView)
        return binding.root
    }

    companion object {
        // True when the file name ends with one of the known image extensions
        fun isImageFile(path: String): Boolean {
            // Only the last path segment is compared, in lowercase, so a folder name such as
            // "jpg/clip.mp4" does not count as an image.
            val file = File(path)
            var format = arrayOf("jpg", "png", "gif", "jpeg")
            for (i in format) {
                if (file.name.lowercase().endsWith(i)) {
                    return true
                }
            }
            return false
        }
    }

}
