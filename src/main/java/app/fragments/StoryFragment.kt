package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ads.bridge.SlotHolder
import model.MediaItem2
import adapters2.StoryAdapter

class StoryFragment : Fragment() {

    private var _binding: SlotHolder? = null
    private val binding get() = _binding!!

    private lateinit var adapter: StoryAdapter
    private var selectionMode = false
    fun setSelectionMode(selectionMode: Boolean) {
        try {
            this.selectionMode = selectionMode

            // The adapter exists only after the first non-empty updateVisibility; until then only
            // the flag is kept.
            if (::adapter.isInitialized) {
                if (!selectionMode) {
                    // Leaving selection mode clears every item's selection.
                    storyItems.forEach { it.isSelected = false }
                }

                // Re-syncs the adapter's list, since setStories may have replaced storyItems with
                // an empty list.
                adapter.storyModelList = storyItems
                adapter.selectionMode = selectionMode
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var storyItems: ArrayList<MediaItem2> = arrayListOf()
    private var title: String? = ""
    fun setStories(title: String?, imagelist: ArrayList<MediaItem2>) {
        // Kept by reference, so later changes the caller makes to the list are seen here.
        storyItems = imagelist
        this.title = title
        // Before the view exists this returns early, and onViewCreated applies the list.
        updateVisibility()
    }

    fun updateVisibility() {
        if (_binding == null) {
            return
        }
        if (storyItems.isEmpty()) {
            binding.value.visibility = View.VISIBLE
            binding.extra.visibility = View.GONE
        } else {
            binding.value.visibility = View.GONE
            binding.extra.visibility = View.VISIBLE
            adapter = StoryAdapter(requireActivity(), storyItems, title ,this)
            binding.extra.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SlotHolder.inflate(inflater, container, false)

        // Stories are shown in a three-column grid.
        binding.extra.layoutManager = GridLayoutManager(requireContext(),3)

        // Throws ClassCastException if binding.source is not a FrameLayout.
        return binding.source as FrameLayout
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateVisibility()
    }

}
