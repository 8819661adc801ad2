/*
 * A spec that builds a FloatValueRunner from velocity and, when targetValue is set, from the
 * holder's payload for that value.
 */
package app.ads.coroutines

import ads.internal.NumberUtils

/**
 * Spec factory of a float value.
 */
class FloatValueSpecFactory(
    val targetValue: Any?,
    val velocity: Float
) : TypeConverterSpec {
    override fun createRunner(holder: app.tagged.TaggedHolder): CommandRunner {
        // A null targetValue passes null without calling holder.payload.
        return a4.FloatValueRunner(velocity, targetValue?.let { holder.payload(it) as ValueVector? })
    }

    override fun equals(other: Any?): Boolean =
        other is FloatValueSpecFactory &&
            other.velocity == velocity &&
            other.targetValue == targetValue

    override fun hashCode(): Int {
        // targetValue contributes 0 to the hash when null, and velocity's hash is added last, over
        // the same fields equals compares.
        val result = NumberUtils.combineHash(1.0f, (targetValue?.hashCode() ?: 0) * 31, 31)
        return velocity.hashCode() + result
    }
}
