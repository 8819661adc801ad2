package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.awaitClose
import kotlinx.coroutines.flow.channelFlow
import java.io.File

/**
 * A [MediaStreamListener] implementation that exposes stream events as a [Flow].
 *
 * This class maintains the current [MediaStreamStatus] and allows observers to react to
 * progress, completion, or failures via coroutine-friendly flow.
 *
 * @property onFile Internal callback triggered when the stream begins.
 * @property onProgress Internal callback triggered when progress is updated.
 * @property onComplete Internal callback triggered when the stream finishes successfully.
 * @property onFailure Internal callback triggered when the stream fails.
 * @property initialStatus The initial status of the stream.
 * @property streamStatusFlow A [Flow] that emits [MediaStreamStatus] updates.
 * @property status Stores and updates the most recent status sent through [notifyStarted],
 * [notifyProgress], [notifyComplete], or [notifyFailure].
 */
internal class MediaStreamListenerFlow(
    initialStatus: MediaStreamStatus
) : MediaStreamListener {
    private var onFile: ((file: File) -> Unit)? = null
    private var onProgress: ((file: File, progress: MediaStreamStatus.Progress) -> Unit)? = null
    private var onComplete: ((result: MediaStreamStatus.Complete) -> Unit)? = null
    private var onFailure: ((error: MediaStreamStatus.Failure) -> Unit)? = null

    override var status: MediaStreamStatus = initialStatus
        private set

    /**
     * Cold flow: the callbacks exist only while it is collected, and each new collection replaces
     * them, so only the latest collector gets events. Nothing is replayed; read status for the
     * current state.
     */
    val streamStatusFlow = channelFlow<MediaStreamStatus> {
        // trySend never suspends, so the plain notify methods can call it; an event is dropped
        // when the buffer is full.
        onFile = { trySend(MediaStreamStatus.InProgress(it, MediaStreamStatus.Progress(0, 0))) }
        onProgress = { file, progress -> trySend(MediaStreamStatus.InProgress(file, progress)) }
        onComplete = { trySend(it) }
        onFailure = { trySend(it) }

        // Complete and Failure do not close the flow; it ends only when the collector cancels.
        awaitClose {
            onFile = null
            onProgress = null
            onComplete = null
            onFailure = null
        }
    }

    override fun notifyStarted(file: File) {
        status = MediaStreamStatus.InProgress(file, MediaStreamStatus.Progress(0, 0))
        onFile?.invoke(file)
    }

    override fun notifyProgress(
        file: File,
        progress: MediaStreamStatus.Progress
    ) {
        // Status is set before the callback, so a collector reacting to the event already sees it.
        status = MediaStreamStatus.InProgress(file, progress)
        onProgress?.invoke(file, progress)
    }

    override fun notifyComplete(result: MediaStreamStatus.Complete) {
        status = result
        onComplete?.invoke(result)
    }

    override fun notifyFailure(error: MediaStreamStatus.Failure) {
        status = error
        onFailure?.invoke(error)
    }
}
