/*
 * Holds shared zero-length int, long and object arrays, binary searches over the sorted prefix of
 * an int or long array, and helpers that throw a chosen exception type with a message.
 */
package app.collections

import java.util.NoSuchElementException

object ArrayUtils {
    @JvmField
    public val EMPTY_INTS: IntArray

    @JvmField
    public val EMPTY_LONGS: LongArray

    @JvmField
    public val EMPTY_OBJECTS: Array<Any?>

    init {
        EMPTY_INTS = IntArray(0)
        EMPTY_LONGS = LongArray(0)
        EMPTY_OBJECTS = arrayOfNulls<Any>(0)
    }

    /**
     * Searches only indexes 0 until size, which must be sorted ascending. It returns a matching
     * index, not necessarily the first of several equal values, or the bitwise inverse of the
     * insertion point.
     */
    @JvmStatic
    public fun binarySearchInts(
        size: Int,
        value: Int,
        array: IntArray
    ): Int {
        var low: Int = 0
        var high: Int = size - 1

        while (low <= high) {
            // ushr binds looser than +, so this is (low + high) shifted right unsigned, which
            // stays correct even when the sum overflows Int.
            val mid: Int = low + high ushr 1
            val midValue: Int = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else {
                if (midValue <= value) {
                    return mid
                }

                high = mid - 1
            }
        }

        // For example, [1, 3, 5] with size 3 and value 4 ends with low 2 and returns -3. Since low
        // is never negative, a miss always gives a negative result.
        return low.inv()
    }

    /**
     * Works the same way over a LongArray, but takes its parameters in a different order than
     * binarySearchInts.
     */
    @JvmStatic
    public fun binarySearchLongs(
        array: LongArray,
        size: Int,
        value: Long
    ): Int {
        var low: Int = 0
        var high: Int = size - 1

        while (low <= high) {
            val mid: Int = low + high ushr 1
            val midValue: Long = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else {
                if (midValue <= value) {
                    return mid
                }

                high = mid - 1
            }
        }

        return low.inv()
    }

    /**
     * Returns Nothing, so a call can sit in expression position, for example after ?:.
     */
    @JvmStatic
    public fun throwIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    public fun throwIndexOutOfBounds(message: String): Nothing {
        throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    public fun throwNoSuchElement(message: String): Nothing {
        throw NoSuchElementException(message)
    }
}
