package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

/**
 * Parameters for the creative rendering check.
 */
internal data class CreativeRenderingCheckParams(
    val eventUrl: String,
    val creativeType: String,
    val opacityRate: Float = DEFAULT_OPACITY_RATE,
    val captureDelayMillis: Long = DEFAULT_CAPTURE_DELAY_MILLIS
) {
    /**
     * Defaults used when the constructor omits opacityRate or captureDelayMillis; 1500L
     * milliseconds is 1.5 seconds.
     */
    companion object {
        /**
         * The default opacity rate.
         */
        internal const val DEFAULT_OPACITY_RATE = 0.9f

        /**
         * The default capture delay in milliseconds.
         */
        internal const val DEFAULT_CAPTURE_DELAY_MILLIS = 1500L
    }
}
