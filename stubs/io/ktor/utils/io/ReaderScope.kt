// Stands in for Ktor I/O's ReaderScope / ByteReadChannel / copyTo, used only by the library branch
// (kind 6) of app.mivenix.StatusCoroutine (the real copyTo takes no NIO channel).
package io.ktor.utils.io

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

interface ByteReadChannel {
    /** Reads what is available into [dst]; -1 at the end. */
    suspend fun readAvailable(dst: ByteBuffer): Int
}

interface ReaderScope {
    val channel: ByteReadChannel
}

/** Copies at most [limit] bytes into [channel]; returns the number copied. */
suspend fun ByteReadChannel.copyTo(channel: WritableByteChannel, limit: Long): Long {
    val buffer = ByteBuffer.allocate(8192)
    var copied = 0L
    while (copied < limit) {
        buffer.clear()
        if (limit - copied < buffer.capacity()) buffer.limit((limit - copied).toInt())
        val read = readAvailable(buffer)
        if (read < 0) break
        buffer.flip()
        while (buffer.hasRemaining()) channel.write(buffer)
        copied += read
    }
    return copied
}
