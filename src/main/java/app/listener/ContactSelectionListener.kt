package app.listener

/** Tap on an item of Home's status preview (implemented by app.actions.HomeAdListener). */
interface ContactSelectionListener {
    fun openStatusSaver(position: Int)
}
