package model

/**
 * One file of the saved-media gallery: an entry of [MediaGroup.files]. Java callers read the
 * fields directly; Kotlin callers also use [isSelected] and [filePath], the same values under the
 * other names they use.
 */
class MediaItem(@JvmField var path: String, @JvmField var name: String) {

    @JvmField
    var selected = false

    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    val filePath: String
        get() = path
}
