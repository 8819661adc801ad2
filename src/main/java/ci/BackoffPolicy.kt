package ci

/**
 * Exponential retry delays: 1 s, 2 s, 4 s, ... capped at [maxDelaySeconds].
 */
class BackoffPolicy(val maxDelaySeconds: Int) {

    /** Delay before retry number [attempt] (0 for the first retry), in milliseconds. */
    fun delayMillis(attempt: Int): Long {
        val seconds = if (attempt >= 31) Long.MAX_VALUE else 1L shl attempt
        return minOf(seconds, maxDelaySeconds.toLong()) * 1000L
    }
}
