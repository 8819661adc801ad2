package ads.internal

import dramerex.va_2

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus.InitializationState

/**
 * Builds [va_2] adapter status entries.
 */
abstract class InitStatusFactory {
    /**
     * With no arguments, create yields NOT_STARTED, an empty description and latency 0. Latency is
     * passed through unchanged.
     */
    companion object {

        /**
         * Creates a new [va_2] from the given [initializationState] and [description].
         *
         * @param initializationState The initialization state of the adapter.
         * @param description A human-readable description of the status.
         */
        @JvmStatic
        fun create(
            initializationState: InitializationState = InitializationState.NOT_STARTED,
            description: String = "",
            latency: Int = 0,
        ): va_2 = va_2(
            initializationState,
            description,
            latency,
        )
    }
}
