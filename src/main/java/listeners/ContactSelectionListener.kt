package listeners

/**
 * A row of a list was tapped: the restore screen's chats (StoryMessageAdapter), the profile
 * tracker's contacts (ContactAdapter) and the home status preview. position indexes the list
 * the adapter was built on.
 */
interface ContactSelectionListener {
    fun onContactClick(position: Int)
}
