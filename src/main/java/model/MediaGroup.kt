package model

/**
 * One folder of the saved-media gallery (a row of MediaAdapter type 0): its [name], the total
 * [size] of its files in bytes, and the files. [files] and [items] are the same list, and
 * [selected] and [isSelected] the same flag; callers use both names.
 */
class MediaGroup(@JvmField var name: String) {

    @JvmField
    var size = 0.0

    @JvmField
    val files = ArrayList<MediaItem>()

    @JvmField
    val items: ArrayList<MediaItem> = files

    @JvmField
    var selected = false

    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
