/*
 * Signals a second response for the same call, and names that call in its message.
 */
package app.call

class ResponseAlreadyReceivedException(call: Any) : IllegalStateException() {
    override val message = "Response already received: $call"
}
