package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

/**
 * Represents the current status of a media streaming operation.
 *
 * This is a sealed class with subclasses for each possible state.
 */
internal sealed class MediaStreamStatus {
    /**
     * Represents the progress of a media download in terms of bytes.
     *
     * @property bytesDownloaded The number of bytes downloaded so far.
     * @property totalBytes The total size of the media file in bytes.
     */
    data class Progress(val bytesDownloaded: Long, val totalBytes: Long)

    /**
     * Indicates that media streaming has started and is currently in progress.
     * It also provides details about the currently downloading file.
     *
     * @property file The file being downloaded.
     * @property progress The download progress information.
     */
    data class InProgress(val file: File, val progress: Progress) : MediaStreamStatus()

    /**
     * Signals that media streaming has successfully completed.
     * It provides details about the downloaded file.
     *
     * @property file The file that was successfully downloaded.
     */
    data class Complete(val file: File) : MediaStreamStatus()

    /**
     * Represents a failed media streaming operation.
     * Includes details about the [MediaError] that occurred.
     *
     * @property failure The specific reason for the streaming failure.
     */
    data class Failure(val failure: Any) : MediaStreamStatus()
}
