/*
 * Starts a prepared video and shows its controller. The what code picks which fragment's binding
 * holds the video view: 0 casts to MediaPreviewFragment, and any other value casts to
 * StoryFullScreenFragment.
 */
package app.fragments

import android.media.MediaPlayer
import android.widget.MediaController
import androidx.fragment.app.Fragment

class VideoPreparedListener(
    val fragment: Fragment,
    val mediaController: MediaController,
    val what:Int
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when(what){
            0 ->{
                (fragment as MediaPreviewFragment).getBinding().videoView!!.start()
                mediaController.show()
            }
            else ->{
                (fragment as StoryFullScreenFragment).binding.videoView!!.start()
                mediaController.show()
            }
        }
    }
}
