/*
 * Adds a start delay to a CommandRunner. The total duration grows by delayNanos, and play times
 * are shifted by that amount before they reach the wrapped runner, which never sees a time inside
 * the delay.
 */
package app.ads.coroutines

/**
 * Holds the initial value and velocity for [delayNanos], then plays [wrapped] shifted by that delay.
 */
class DelayedVectorAnimation(
    val wrapped: CommandRunner,
    val delayNanos: Long
) : CommandRunner {
    /**
     * The delay does not change whether the animation is infinite.
     */
    override fun isInfinite(): Boolean = wrapped.isInfinite()

    /**
     * Example: a wrapped duration of 300000000 with delayNanos 100000000 gives 400000000.
     */
    override fun durationNanos(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): Long =
        wrapped.durationNanos(initialValue, targetValue, initialVelocity) + delayNanos

    override fun equals(other: Any?): Boolean =
        other is DelayedVectorAnimation &&
            other.delayNanos == delayNanos &&
            other.wrapped == wrapped

    override fun hashCode(): Int {
        val result = wrapped.hashCode() * 31
        return delayNanos.hashCode() + result
    }

    override fun valueAt(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector = if (playTimeNanos < delayNanos) {
        initialValue
    } else {
        // At playTimeNanos equal to delayNanos, the wrapped runner is asked for time 0.
        wrapped.valueAt(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector = if (playTimeNanos < delayNanos) {
        initialVelocity
    } else {
        wrapped.velocityAt(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)
    }
}
