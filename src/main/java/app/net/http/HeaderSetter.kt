/*
 * Adds one header name and value to an HttpURLConnection per call, skipping Content-Length when
 * omitContentLength is true.
 */
package app.net.http

import functions.Function2Like
import protocol.HeaderNames
import java.net.HttpURLConnection

class HeaderSetter(
    @JvmField val omitContentLength: Boolean,
    @JvmField val connection: HttpURLConnection,
) : Function2Like {
    override fun invoke(name: Any?, value: Any?): Unit {
        // Both arguments must be non-null Strings, or these casts throw.
        val n = name as String
        val v = value as String
        if (omitContentLength) {
            // The shared name list is read, but only Content-Length is skipped.
            HeaderNames.names
            if (n == "Content-Length") return
        }
        // addRequestProperty appends without overwriting, so repeated names keep every value.
        connection.addRequestProperty(n, v)
    }
}
