/*
 * Wraps another spec so that each runner it creates is a DelayedVectorAnimation that starts
 * delayNanos later; equality and hashing use both the wrapped spec and the delay.
 */
package app.ads.coroutines

class DelayedSpecFactory(
    wrapped: TypeConverterSpec,
    val delayNanos: Long
) : RunnerSpec {
    val wrapped: RunnerSpec = wrapped

    override fun createRunner(holder: app.tagged.TaggedHolder): CommandRunner {
        return DelayedVectorAnimation(wrapped.createRunner(holder), delayNanos)
    }

    override fun equals(other: Any?): Boolean =
        other is DelayedSpecFactory &&
            other.delayNanos == delayNanos &&
            other.wrapped == wrapped

    /**
     * The hash is 31 times the wrapped hash plus the delay's hash, over the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        val result = wrapped.hashCode() * 31
        return delayNanos.hashCode() + result
    }
}
