package app.dorlerix

import functions.ConfigBlock
import functions.Function2Like

object DorleRixBuilder {

    @Suppress("UNCHECKED_CAST")
    fun build(from: List<Any?>, lengthSelector: ConfigBlock, charSelector: Function2Like): DorleRix {
        // An empty list throws NoSuchElementException before any other check runs.
        val longest = from.maxByOrNull { lengthSelector.invoke(it) as Comparable<Any> }
            ?: throw NoSuchElementException("Unable to build char tree from an empty list")
        (lengthSelector.invoke(longest) as Number).toInt()
        // Every entry needs length of at least 1. A node only keeps entries whose length equals
        // its level plus one, so a zero-length entry could never be placed.
        if (from.any { (lengthSelector.invoke(it) as Number).toInt() == 0 }) {
            throw IllegalArgumentException("There should be no empty entries")
        }
        val children = ArrayList<DorleRixNode>()
        addLevel(children, from, 0, lengthSelector, charSelector)
        children.trimToSize()
        return DorleRix(DorleRixNode('\u0000', emptyList<Any?>(), children))
    }

    // Groups the entries by their character at the given level and adds one node per character,
    // recursing into the entries that are longer than the next level.
    fun addLevel(
        resultList: ArrayList<DorleRixNode>,
        from: List<Any?>,
        level: Int,
        lengthSelector: ConfigBlock,
        charSelector: Function2Like
    ) {
        // LinkedHashMap keeps the characters in first-seen order, so sibling nodes follow input
        // order.
        val groups = LinkedHashMap<Char, MutableList<Any?>>()
        for (item in from) {
            val ch = charSelector.invoke(item, level) as Char
            groups.getOrPut(ch) { ArrayList() }.add(item)
        }
        for ((ch, group) in groups) {
            val nextLevel = level + 1
            val children = ArrayList<DorleRixNode>()
            // Example with "ab" and "abc" at level 0: both go under 'a'. At level 1, 'b' keeps
            // "ab" and recurses with "abc".
            val longer = group.filter { (lengthSelector.invoke(it) as Number).toInt() > nextLevel }
            addLevel(children, longer, nextLevel, lengthSelector, charSelector)
            children.trimToSize()
            val exact = group.filter { (lengthSelector.invoke(it) as Number).toInt() == nextLevel }
            resultList.add(DorleRixNode(ch, exact, children))
        }
    }
}
