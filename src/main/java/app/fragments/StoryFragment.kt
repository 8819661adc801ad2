/*
 * Shows a story's media items in a three-column grid, or a placeholder when there are none, and
 * supports a selection mode. setStories stores the list and title and renders them at once if the
 * view exists; otherwise onViewCreated renders them later through updateVisibility. The adapter is
 * created only when the list is non-empty and the view exists, so setSelectionMode checks that it
 * is initialized before touching it.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.wellelin.whatstracker.databinding.FragmentStoryBinding
import app.model.MediaItem2
import adapters2.StoryAdapter

class StoryFragment : Fragment() {

    private var _binding: FragmentStoryBinding? = null
    private val binding get() = _binding!!

    lateinit var adapter: StoryAdapter
    @JvmField var selectionMode = false
    fun setSelectionMode(selectionMode: Boolean) {
        try {
            this.selectionMode = selectionMode

            // Leaving selection mode clears every item's isSelected flag, while entering it keeps
            // the existing flags. Errors are printed, not thrown.
            if (::adapter.isInitialized) {
                if (!selectionMode) {
                    storyItems.forEach { it.isSelected = false }
                }

                adapter.storyModelList = storyItems
                adapter.selectionMode = selectionMode
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var storyItems: ArrayList<MediaItem2> = arrayListOf()
    var title: String? = ""
    fun setStories(title: String?, imagelist: ArrayList<MediaItem2>) {
        // The caller's ArrayList is kept by reference, not copied.
        storyItems = imagelist
        this.title = title
        updateVisibility()
    }

    fun updateVisibility() {
        if (_binding == null) {
            return
        }
        if (storyItems.isEmpty()) {
            binding.nostories.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.nostories.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // A new adapter replaces the old one on each call, and this fragment is passed to it
            // as well.
            adapter = StoryAdapter(requireActivity(), storyItems, title ,this)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoryBinding.inflate(inflater, container, false)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)

        return binding.root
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
