/*
 * Singleton clock function that returns the current wall-clock time in milliseconds on each call.
 */
package app.image

internal object CurrentTimeFunction : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
