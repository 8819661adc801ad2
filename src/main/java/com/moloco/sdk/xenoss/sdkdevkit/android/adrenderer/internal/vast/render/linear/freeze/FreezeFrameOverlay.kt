package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.scheduling.dispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * An ImageView overlay that shows a frozen video frame and hides it again.
 * 
 * The overlay observes [isCompleted] emissions:
 * - On `true`: Captures the video frame at [freezePositionProvider] and shows it
 * - On `false`: Hides the overlay immediately to reveal the video underneath
 */
internal class FreezeFrameOverlay(
    context: Context,
    private val localMediaResourcePath: String,
    private val freezePositionProvider: () -> Long,
    private val isCompleted: StateFlow<Boolean>,
    private val frameExtractor: VideoFrameExtractor = DefaultVideoFrameExtractor(),
    private val dispatcher: CoroutineContext = dispatcherProvider().mainImmediate,
) : ImageView(context) {

    /**
     * Non-null only while attached to a window.
     */
    private var freezeScope: CoroutineScope? = null

    // Cache the captured bitmap so later freezes reuse it instead of re-extracting.
    // Instance-scoped — never shared across overlay instances.
    @VisibleForTesting
    internal var capturedFrame: Bitmap? = null
        private set

    // Prevent concurrent extractFrame() calls while an extraction is still running.
    private var isLoading = false

    init {
        // Make it non-clickable and non-focusable so it doesn't intercept touches
        isClickable = false
        isFocusable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        
        // Start invisible
        scaleType = ScaleType.FIT_CENTER
        visibility = INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope on each attach, because detaching cancels the old one; the StateFlow gives
        // its current value to the new collector, so the shown or hidden state is restored on
        // reattach.
        val scope = CoroutineScope(SupervisorJob() + dispatcher)
        freezeScope = scope
        scope.launch {
            isCompleted.collect { completed ->
                if (completed) {
                    showFreezeFrame()
                } else {
                    hideOverlay()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        freezeScope?.cancel()
        freezeScope = null
        // Cancelling mid-extraction skips the reset after extractFrame, so clear the flag here or
        // later freezes would never extract again.
        isLoading = false
    }

    /**
     * Show the frozen frame. If already captured, display cached bitmap.
     * Otherwise, extract the frame at the position from [freezePositionProvider].
     */
    private fun showFreezeFrame() {
        // Already captured — reuse cached bitmap (no re-extraction)
        capturedFrame?.let { cachedBitmap ->
            setImageBitmap(cachedBitmap)
            // No isCompleted check is needed here, since this runs synchronously from the
            // collector while completed is true.
            visibility = VISIBLE
            return
        }

        // Before attach and after detach a freeze request is dropped.
        val scope = freezeScope ?: return

        // Guard against concurrent extraction
        if (isLoading) return
        isLoading = true

        scope.launch {
            // Read when extraction starts, so the latest freeze position is used.
            val position = freezePositionProvider()
            val bitmap = frameExtractor.extractFrame(localMediaResourcePath, position)
            isLoading = false

            // A failed extraction is not cached, so the next true emission tries again.
            if (bitmap == null) {
                MolocoLogger.info(TAG, "[freeze] no frame extracted — overlay stays hidden")
                return@launch
            }
            // Guard against stale async result: isCompleted may have turned false during extraction.
            if (!isCompleted.value) return@launch

            capturedFrame = bitmap
            setImageBitmap(bitmap)
            visibility = VISIBLE
        }
    }

    /**
     * Hide the frozen frame immediately to reveal the video underneath.
     */
    private fun hideOverlay() {
        visibility = INVISIBLE
        // Keep capturedFrame cached — the next freeze will reuse it
    }

    private companion object {
        private const val TAG = "FreezeFrameOverlay"
    }
}
