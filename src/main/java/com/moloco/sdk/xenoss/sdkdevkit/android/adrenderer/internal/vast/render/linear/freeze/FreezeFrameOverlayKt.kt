package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearViewModel

/**
 * Creates a [FreezeFrameOverlay] for the given video viewModel.
 * 
 * The overlay uses [VideoFrameExtractor] to capture real video frames.
 */
internal fun createFreezeFrameOverlay(
    context: Context,
    viewModel: LinearViewModel,
): FreezeFrameOverlay {
    // Only the media path is read now; the isCompleted flow is kept and collected again on every
    // attach.
    return FreezeFrameOverlay(
        context = context,
        localMediaResourcePath = viewModel.localMediaResourcePath(),
        // The position is read lazily, when the frame is extracted.
        freezePositionProvider = { viewModel.freezePositionMs() },
        isCompleted = viewModel.isCompleted(),
    )
}
