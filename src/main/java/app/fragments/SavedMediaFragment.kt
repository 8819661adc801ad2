/*
 * Lists saved media in a vertical RecyclerView, or shows a placeholder when mediaList is empty.
 * Callers fill mediaList and call updateVisibility, which builds a new MediaAdapter each time, so
 * the adapter reflects the list, host and selection mode at that moment. The view binding exists
 * only between onCreateView and onDestroyView, and updateVisibility does nothing outside that
 * span.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.FragmentSavedMediaBinding as SavedMediaBinding
import adapters2.MediaAdapter
import host.MediaHost

class SavedMediaFragment : Fragment() {

    private var _binding: SavedMediaBinding? = null
    private val binding get() = _binding!!

    private var adapter: MediaAdapter? = null

    private var selectionMode = false

    /**
     * The mode is stored even when no adapter exists yet, so the next adapter built in
     * updateVisibility starts in this mode.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        adapter?.selectionMode = selectionMode
        adapter?.notifyDataSetChanged()
    }

    var mediaList: MutableList<Any> = mutableListOf()

    fun updateVisibility() {

        if (_binding == null) return // ⭐ IMPORTANT: fragment destroyed

        if (mediaList.isEmpty()) {
            binding.nostories.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.nostories.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter = MediaAdapter(0)
            adapter?.context = requireContext()
            adapter?.items = mediaList
            // The host is null when the activity does not implement MediaHost.
            adapter?.host = activity as? MediaHost
            adapter?.selectionMode = selectionMode
            binding.recyclerView.adapter = adapter
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        var view = inflater.inflate(R.layout.fragment_saved_media, container, false)
        _binding = SavedMediaBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set once per view, and each adapter built later reuses it.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        updateVisibility()
    }
}
