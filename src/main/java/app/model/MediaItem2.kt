package app.model

import java.io.Serializable

/**
 * One status or saved story. [path] is a content:// document URI (statuses picked through the
 * storage access framework, API 30 and up) or a plain file path. Serializable because the list
 * travels in the "storylist" extra to StoryFullScreenActivity.
 */
open class MediaItem2(var path: String) : Serializable {

    var selected: Boolean = false

    /** The same flag as [selected]; callers use both names. */
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected")
        set(value) {
            selected = value
        }

    /** The same value as [path]; the preview reads it under this name. */
    val url: String
        get() = path
}
