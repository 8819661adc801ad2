/*
 * Serves an already opened journal to the cache base class after checking at construction that
 * cacheDirectory is a directory. After close(), requireJournal() throws IllegalStateException.
 * Both methods synchronize on the instance, so a close cannot interleave with a journal request.
 */
package app.loader

import java.io.File

import ji.a2_2

import app.image.closeQuietly

import up.k_2

/**
 * A [CacheBase] that serves an already opened journal; [cacheDirectory] must be a directory.
 */
class DiskCache internal constructor(
    journal: k_2?,
    cacheDirectory: File,
    override val stats: a2_2,
) : CacheBase() {

    init {
        require(cacheDirectory.isDirectory) {
            "cacheDirectory must be a directory."
        }
    }

    private val journal = journal

    private var closed = false

    @Synchronized
    override fun close() {
        closed = true
        journal?.closeQuietly()
    }

    @Synchronized
    override fun requireJournal(): k_2 {
        check(!closed) { "closed" }
        return journal!!
    }
}
