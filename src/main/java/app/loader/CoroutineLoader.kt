package app.loader

import kotlinx.coroutines.runInterruptible

/**
 * Produces a [LoadResult] for [source] while holding [mutex]; the blocking work runs interruptibly.
 */
class CoroutineLoader internal constructor(
    private val source: CacheBase,
    private val config: q9.m_2,
    private val mutex: to.e_2,
) {
    suspend fun load(): LoadResult {
        // Taken before the try so the finally only releases a lock this call actually acquired.
        mutex.c()
        try {
            return runInterruptible { loadFrom(this@CoroutineLoader) }
        } finally {
            mutex.e()
        }
    }

    companion object
}
