/*
 * A single comparator that picks one of many unrelated orderings by its integer kind. Each branch
 * casts both arguments to the type that ordering expects, so a kind must only be used on elements
 * of that type, or the cast throws ClassCastException. Some branches read shared static state: the
 * ViewSortConfig rect cache and direction, SortKeyDefaults and PrefixLengths. That state has to be
 * set before sorting. Kind 13 builds nested instances of kinds 16 and 17, and any kind outside 0
 * to 28 falls through to the index ordering.
 */
package sorting

import android.graphics.Rect
import android.view.View
import com.applovin.impl.i8_2
import com.applovin.impl.j8_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y_2
import entries.IntKeyedEntry
import entries.LongKeyedEntry
import indexing.IndexedItem
import kotlin.support.IntervalPair
import java.io.File
import java.util.Collections
import keyed.IntKeyedItem
import keyed.LongKeyedItem
import measure.HeightItem
import named.NamedEntry
import named.NamedEntryImpl
import ordering.CompositeOrdering
import ordering.OrderingFactory
import prefixes.PrefixLengths
import app.click.TimedRecord
import scoring.ScoredItem
import sortkeys.FirstRangeItem
import sortkeys.RangeItem
import sortkeys.SortKey
import sortkeys.SortKeyDefaults
import valued.ValuedItem
import viewsort.ViewSortConfig

/**
 * Comparator whose ordering is selected by [kind].
 */
class OrderingComparator(
    @JvmField val kind: Int
) : Comparator<Any> {

    /**
     * Casts to parameterized lists, as in kinds 13 and 14, cannot check the element type at
     * runtime, which is why unchecked-cast warnings are suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(left: Any, right: Any): Int {
        return when (kind) {
            0 -> {
                val a = left as LayoutCandidate
                val b = right as LayoutCandidate
                val weightA = a.metrics.bounds.weight
                val weightB = b.metrics.bounds.weight
                // Sorts by ascending weight and breaks ties with sortKey; compareValues places a
                // null key before any non-null one.
                if (weightA == weightB) compareValues(a.sortKey(), b.sortKey()) else weightA.compareTo(weightB)
            }

            1 -> {
                val a = left as View
                val b = right as View
                if (a === b) 0 else {
                    val rectCache = ViewSortConfig.rectCache
                    // Both views must already have a Rect in the cache, or the !! throws. The
                    // identity check above returns 0 without any lookup. Example: tops 10 and 10
                    // with bottoms 30 and 40 give -10.
                    val rectA = rectCache.get(a)!! as Rect
                    val rectB = rectCache.get(b)!! as Rect
                    val dy = rectA.top - rectB.top
                    if (dy != 0) dy else rectA.bottom - rectB.bottom
                }
            }

            2 -> {
                val a = left as View
                val b = right as View
                if (a === b) 0 else {
                    val rectCache = ViewSortConfig.rectCache
                    val rectA = rectCache.get(a)!! as Rect
                    val rectB = rectCache.get(b)!! as Rect
                    // Same as kind 1 but on the horizontal axis, with the result multiplied by
                    // direction. Example: dx 5 with direction -1 gives -5, which reverses the
                    // order.
                    val dx = rectA.left - rectB.left
                    (if (dx != 0) dx else rectA.right - rectB.right) * ViewSortConfig.direction
                }
            }

            3 -> i8_2.b(left as j8_2, right as j8_2)
            4 -> g_2.a(left as y_2, right as y_2)
            5 -> g_2.a(left as l_2, right as l_2)
            6 -> {
                val a = left as IntKeyedItem
                val b = right as IntKeyedItem
                // Ascending by the key of the nested item.
                a.item.key.compareTo(b.item.key)
            }

            7 -> {
                val a = left as LongKeyedItem
                val b = right as LongKeyedItem
                // Ascending by the key held directly on the item, unlike kind 6.
                a.key.compareTo(b.key)
            }

            8 -> {
                val a = left as IntKeyedEntry
                val b = right as IntKeyedEntry
                a.item.key.compareTo(b.item.key)
            }

            9 -> {
                val a = left as LongKeyedEntry
                val b = right as LongKeyedEntry
                a.key.compareTo(b.key)
            }

            10 -> {
                val a = left as HeightItem
                val b = right as HeightItem
                // Descending by height because b is subtracted from a. Example: heights 3 and 7
                // give 4, so the taller item sorts first.
                b.height - a.height
            }

            11 -> {
                val a = left as Int
                val b = right as Int
                // -1 sorts before every other value
                when {
                    // Example: (-1, 5) gives -1 and (3, -1) gives 1, while (4, 9) falls to the
                    // difference and gives -5.
                    a == -1 -> if (b == -1) 0 else -1
                    b == -1 -> 1
                    else -> a - b
                }
            }

            12 -> {
                val a = left as Int
                val b = right as Int
                val order = SortKeyDefaults.order
                // All values are treated as equal
                0
            }

            13 -> {
                val a = left as List<Any>
                val b = right as List<Any>
                // Collections.max throws NoSuchElementException on an empty list. Each list's
                // maximum is found once with kind 16 and again with kind 17, and the chain
                // combines the kind-16 comparison, the list sizes and the kind-17 comparison in
                // that order.
                CompositeOrdering.ordered(
                    SortKey.compare(
                        Collections.max(a, OrderingComparator(16)) as SortKey,
                        Collections.max(b, OrderingComparator(16)) as SortKey
                    )
                )
                    .by(a.size, b.size)
                    .then(
                        Collections.max(a, OrderingComparator(17)) as SortKey,
                        Collections.max(b, OrderingComparator(17)) as SortKey,
                        OrderingComparator(17)
                    )
                    .build()
            }

            14 -> {
                val a = left as List<RangeItem>
                val b = right as List<RangeItem>
                // Collections.max uses the natural ordering here, so RangeItem elements must be
                // mutually comparable, and an empty list throws.
                Collections.max(a).compareRange(Collections.max(b))
            }

            15 -> {
                val a = left as List<*>
                val b = right as List<*>
                (a[0] as FirstRangeItem).compareFirst(b[0] as FirstRangeItem)
            }

            16 -> SortKey.compare(left as SortKey, right as SortKey)
            17 -> {
                val a = left as SortKey
                val b = right as SortKey
                // Both orders are chosen from the flags of a alone, whatever b holds.
                val primary = if (a.pinned && a.visible) SortKeyDefaults.order else SortKeyDefaults.order.reverse()
                val secondary = if (a.source.descending) SortKeyDefaults.order.reverse() else SortKeyDefaults.fallbackOrder
                OrderingFactory.defaults.then(a.value, b.value, secondary)
                    .then(a.secondaryValue, b.secondaryValue, primary)
                    .then(a.value, b.value, primary)
                    .build()
            }

            18 -> {
                val a = left as File
                (right as File).lastModified().compareTo(a.lastModified())
            }

            19 -> {
                val a = left as NamedEntry
                val b = right as NamedEntry
                (a as NamedEntryImpl).name.compareTo((b as NamedEntryImpl).name)
            }

            20 -> {
                val a = left as TimedRecord
                val b = right as TimedRecord
                // Time descending, then label and tag ascending, each used only when the earlier
                // fields tie.
                var result = b.time.compareTo(a.time)
                if (result == 0) {
                    result = a.label.compareTo(b.label)
                    if (result == 0) {
                        result = a.tag.compareTo(b.tag)
                    }
                }
                result
            }

            21 -> {
                val a = left as TimedRecord
                val b = right as TimedRecord
                // Every field is compared descending, with b as the receiver.
                var result = b.id.compareTo(a.id)
                if (result == 0) {
                    result = b.label.compareTo(a.label)
                    if (result == 0) {
                        result = b.tag.compareTo(a.tag)
                    }
                }
                result
            }

            22 -> {
                val a = left as ScoredItem
                val b = right as ScoredItem
                // Ascending rank as an integer difference.
                a.rank - b.rank
            }

            23 -> {
                val a = left as ScoredItem
                val b = right as ScoredItem
                a.score.compareTo(b.score)
            }

            24 -> {
                val a = left as IntervalPair<*, *>
                val b = right as IntervalPair<*, *>
                ((a.end as Number).toInt() - (a.start as Number).toInt()) -
                    ((b.end as Number).toInt() - (b.start as Number).toInt())
            }

            25 -> {
                val a = left as File
                val b = right as File
                // Reverse lexicographic order by file name.
                b.name.compareTo(a.name)
            }

            26 -> {
                val a = left as File
                val b = right as File
                val length = PrefixLengths.length
                // Only the first length characters of each name are compared; a shorter name makes
                // substring throw StringIndexOutOfBoundsException.
                a.name.substring(0, length).compareTo(b.name.substring(0, length))
            }

            27 -> {
                val a = left as ValuedItem
                val b = right as ValuedItem
                // compareValues tolerates null values and orders them first.
                compareValues(a.value, b.value)
            }

            28 -> {
                val a = left as ByteArray
                val b = right as ByteArray
                // Shorter arrays sort first. Arrays of equal length are compared byte by byte as
                // signed values, and the first difference returns straight out of compare.
                // Example: [1, -2] against [1, 3] gives -5.
                if (a.size != b.size) a.size - b.size
                else {
                    for (i in a.indices) {
                        val difference = a[i] - b[i]
                        if (difference != 0) return difference
                    }
                    0
                }
            }

            else -> {
                val a = left as IndexedItem
                val b = right as IndexedItem
                // Descending by index because b is subtracted from a.
                b.index - a.index
            }
        }
    }
}
