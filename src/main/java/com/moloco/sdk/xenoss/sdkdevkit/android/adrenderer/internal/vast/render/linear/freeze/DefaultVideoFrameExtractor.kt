/*
 * Pulls one frame out of a local video file as a Bitmap, running the blocking
 * MediaMetadataRetriever work on an IO dispatcher. Any failure is logged and returned as null, and
 * the retriever is always released.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.scheduling.dispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class DefaultVideoFrameExtractor(
    private val ioDispatcher: CoroutineContext = dispatcherProvider().io,
) : VideoFrameExtractor {

    override suspend fun extractFrame(localMediaResourcePath: String, timeMs: Long): Bitmap? =
        withContext(ioDispatcher) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(localMediaResourcePath)
                // OPTION_CLOSEST takes the frame nearest the time, while OPTION_CLOSEST_SYNC takes
                // the nearest sync frame, which can sit before or after it.
                val option = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    MediaMetadataRetriever.OPTION_CLOSEST
                } else {
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                }
                // getFrameAtTime expects microseconds, so 1500 ms becomes 1,500,000; it may still
                // return null.
                retriever.getFrameAtTime(timeMs * 1_000L, option)
            } catch (e: Exception) {
                MolocoLogger.warn(TAG, "Failed to extract freeze frame at ${timeMs}ms", e)
                null
            } finally {
                // A failing release is swallowed, so it cannot replace the bitmap or null already
                // being returned.
                runCatching { retriever.release() }
            }
        }

    private companion object {
        private const val TAG = "VideoFrameExtractor"
    }
}
