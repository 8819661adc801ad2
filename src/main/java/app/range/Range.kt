/*
 * Holds an item labelled with a tag over a start to end span, checked on creation and compared by
 * value.
 */
package app.range

class Range<T>(
    val item: T,
    val tag: String,
    val start: Int,
    val end: Int,
) {

    /**
     * Leaves tag empty, so the result only equals ranges whose tag is also empty.
     */
    constructor(start: Int, end: Int, item: T) : this(item, "", start, end)

    /**
     * Equal bounds are allowed: Range(3, 3, x) builds, while Range(5, 3, x) throws.
     */
    init {
        if (this.start > end) {
            throw IllegalArgumentException("Reversed range is not supported")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Range<*>) return false

        if (item != other.item) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "Range(item=$item, start=$start, end=$end, tag=$tag)"
    }
}
