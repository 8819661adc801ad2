package ads.internal

/**
 * Hash step used by the gating value classes' hashCode().
 */
object HashUtils {

    /** (acc + value) * multiplier: adds an Int field to a running hash and moves to the next. */
    @JvmStatic
    fun combine(value: Int, acc: Int, multiplier: Int): Int = (acc + Integer.hashCode(value)) * multiplier
}
