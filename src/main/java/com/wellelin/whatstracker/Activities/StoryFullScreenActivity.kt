package com.wellelin.whatstracker.Activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.actions.StoryActionListener
import app.actions.StoryPagerAdapter
import app.model.MediaItem2
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityStoryfullscreenBinding

/**
 * Full-screen story viewer. Extras: "title" (live_status / downloaded / web_statuses), "position"
 * and "storylist" (ArrayList<MediaItem2>). Live statuses can be saved; saved stories can be
 * deleted (StoryActionListener).
 */
class StoryFullScreenActivity : SuperBaseActivity() {

    lateinit var binding: ActivityStoryfullscreenBinding

    /** The list of the "storylist" extra itself, so a delete that restarts with the same extras sees it shortened. */
    var mediaItems: ArrayList<MediaItem2>? = null

    /** The page shown. */
    var currentIndex = 0

    /** True for live statuses (save), false for saved stories (delete). */
    var saveMode = false

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoryfullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra("title")
        mediaItems = intent.getSerializableExtra("storylist") as ArrayList<MediaItem2>?
        val items = mediaItems
        if (items.isNullOrEmpty()) {
            finish()
            return
        }
        currentIndex = intent.getIntExtra("position", 0).coerceIn(0, items.size - 1)
        saveMode = title == getString(R.string.live_status)

        binding.titleText.text = title
        binding.actionButton.contentDescription = getString(if (saveMode) R.string.save else R.string.delete_)
        binding.backButton.setOnClickListener(StoryActionListener(this, 1))
        binding.shareButton.setOnClickListener(StoryActionListener(this, 0))
        binding.actionButton.setOnClickListener(StoryActionListener(this, 2))

        binding.viewPager.adapter = StoryPagerAdapter(this, supportFragmentManager)
        binding.viewPager.setCurrentItem(currentIndex, false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        })
    }
}
