/*
 * Feeds full-screen pages to a ViewPager for one of two host activities; the constructor that is
 * used fixes type and keeps the host as listener. getCount and getItem read the host's mediaItems
 * on every call, so the list is never copied and positions index it directly. Gallery hosts get a
 * StoryFullScreenFragment in the host's galleryMode for every item, carrying either a native ad or
 * a story; story hosts get a MediaPreviewFragment for the item.
 */
package app.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.fragments.MediaPreviewFragment
import app.fragments.StoryFullScreenFragment
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.wellelin.whatstracker.Activities.GalleryFullScreenActivity
import com.wellelin.whatstracker.Activities.StoryFullScreenActivity
import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.Wrapper.StatusStoryWrapper

class StoryPagerAdapter : FragmentStatePagerAdapter {
    private val type: Int
    private val listener: SuperBaseActivity

    /**
     * A null FragmentManager throws at the !! before the superclass is built.
     */
    constructor(
        listener: GalleryFullScreenActivity,
        fm: FragmentManager?
    ) : super(fm!!) {
        type = TYPE_GALLERY
        this.listener = listener
    }

    constructor(
        listener: StoryFullScreenActivity,
        fm: FragmentManager?
    ) : super(fm!!) {
        type = TYPE_STORY
        this.listener = listener
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment
        when (type) {
            TYPE_GALLERY -> {
                listener as GalleryFullScreenActivity
                val items: ArrayList<Any> =
                    listener.mediaItems!!
                val TYPE = listener.galleryMode
                // The gallery list mixes ads and stories; anything that is not a NativeAd is cast
                // to StatusStoryWrapper.
                if (items[position] is NativeAd) {
                    fragment = StoryFullScreenFragment(TYPE)
                    (fragment as StoryFullScreenFragment).nativeAd =
                        items.get(position) as NativeAd
                } else {
                    fragment =
                        StoryFullScreenFragment(TYPE)
                    (fragment as StoryFullScreenFragment).storyModel =
                        items[position] as StatusStoryWrapper
                }
            }

            else -> {
                fragment = MediaPreviewFragment()
                (fragment as MediaPreviewFragment).mediaItem =
                    (listener as StoryFullScreenActivity).mediaItems!!.get(position)
            }
        }
        return fragment
    }

    /**
     * The count is the host list's size, so getItem is asked for positions 0 to size - 1.
     */
    override fun getCount(): Int {
        when (type) {
            TYPE_GALLERY -> return (listener as GalleryFullScreenActivity).mediaItems!!.size
            else -> return (listener as StoryFullScreenActivity).mediaItems!!.size
        }
    }

    companion object {
        private const val TYPE_GALLERY = 0
        private const val TYPE_STORY = 1
    }
}
