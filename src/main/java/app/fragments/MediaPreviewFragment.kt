/*
 * Shows one media item either as a zoomable image or as a video with playback controls.
 * onCreateView binds both views by hand, and onActivityCreated uses the item's URL to decide which
 * view is visible. Video playback starts there only when the fragment is user-visible. After that,
 * setMenuVisibility starts or stops playback as the fragment is shown or hidden.
 */
package app.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import databinding.MediaPreviewBinding
import app.model.MediaItem2
import androidx.viewbinding.ViewBindings

class MediaPreviewFragment : Fragment(), View.OnClickListener {
    private lateinit var binding: MediaPreviewBinding
    /**
     * Must be set before onActivityCreated; a null item makes the !! throw there, and the
     * exception is only printed.
     */
    var mediaItem: MediaItem2? = null

    fun getBinding(): MediaPreviewBinding {
        return binding
    }



    /**
     * Playback does not start here. The VideoPreparedListener with code 0 starts the video and
     * shows the controls once it is prepared. A null URL leaves the video untouched.
     */
    fun startPlayback() {
        try {
            if (mediaItem!!.url != null) {
                val mediaController = MediaController(activity)
                getBinding().videoView.setOnPreparedListener(
                    VideoPreparedListener(
                        this,
                        mediaController,
                        0
                    )
                )
                getBinding().videoView.setMediaController(mediaController)
                mediaController.setMediaPlayer(getBinding().videoView)
                getBinding().videoView.setVideoURI(Uri.parse(mediaItem!!.url))
                getBinding().videoView.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Any URL that isImageFile rejects is treated as a video.
            if (app.actions.ImageFileUtils.isImageFile(mediaItem!!.url)) {
                getBinding().imageview.setVisibility(View.VISIBLE)
                getBinding().videoView.setVisibility(View.GONE)
                getBinding().imageview.setImage(ImageSource.uri(mediaItem!!.url))
            } else {
                getBinding().videoView.setVisibility(View.VISIBLE)
                getBinding().imageview.setVisibility(View.GONE)
                // A fragment that is not user-visible does not autoplay; setMenuVisibility(true)
                // starts it later.
                if (getUserVisibleHint()) {
                    if (mediaItem != null) {
                        startPlayback()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {}


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            layoutInflater.inflate(R.layout.custom_dialogscreen, container, false)
        // Tracks which id is being checked so the exception names the first missing view; it moves
        // to videoView only once imageview is found.
        var missingId = R.id.imageview
        val imageview: SubsamplingScaleImageView? =
            ViewBindings.findChildViewById<View>(rootView, R.id.imageview) as SubsamplingScaleImageView?
        if (imageview != null) {
            missingId = R.id.videoView
            val videoview: VideoView? =
                ViewBindings.findChildViewById<View>(rootView, R.id.videoView) as VideoView?
            if (videoview != null) {
                binding = MediaPreviewBinding(
                    rootView as RelativeLayout,
                    imageview,
                    videoview
                )
                return getBinding().root
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.getResources().getResourceName(missingId)
            )
        )
    }

    /**
     * true starts playback and false stops it. An exception here, including binding not yet being
     * assigned, is printed, and super.setMenuVisibility is then skipped.
     */
    override fun setMenuVisibility(visible: Boolean) {
        try {
            if (visible) {
                startPlayback()
            } else {
                if (getBinding().videoView != null) {
                    getBinding().videoView!!.stopPlayback()
                }
            }
            super.setMenuVisibility(visible)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
