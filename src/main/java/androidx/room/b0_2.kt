/*
 * Pairs observer a with equal-length arrays b and c, checked at construction; d holds c's first
 * entry or is empty.
 */
package androidx.room

class b0_2(observer: Any, b: IntArray, c: Array<String>) {
    @JvmField
    val a: Any = observer

    @JvmField
    val b: IntArray = b

    @JvmField
    val c: Array<String> = c

    @JvmField
    val d: Set<String>

    init {
        check(b.size == c.size)
        d = if (c.isEmpty()) emptySet() else setOf(c[0])
    }
}
