/*
 * A spec whose runner is a PrioritizedRunner over priority and delegate; the holder passed to
 * createRunner is ignored.
 */
package app.ads.coroutines

class PrioritizedSpecFactory(
    val priority: Int,
    val delegate: ReceiverTask
) : TypeConverterSpec {
    override fun createRunner(holder: app.tagged.TaggedHolder): CommandRunner {
        return PrioritizedRunner(priority, delegate)
    }

    override fun equals(other: Any?): Boolean =
        other is PrioritizedSpecFactory &&
            other.priority == priority &&
            other.delegate == delegate

    /**
     * Example: priority 2 and a delegate hash of 5 give (5 + 62) × 31 = 2077.
     */
    override fun hashCode(): Int {
        var result = priority * 31
        result = (delegate.hashCode() + result) * 31
        return result
    }
}
