/*
 * Runs a suspend block against a connection. If the caller's coroutine context already holds a
 * SessionElement with a connection, the block gets that connection directly. Otherwise the lazily
 * created session is wrapped with sessionBlock in a new SessionConnection, which is passed to
 * f0_2.Q in a SessionElement together with the block.
 */
package ads.internal2

import `in`.r_2
import kotlin.jvm.internal.p_2
import ko.f0_2
import nn.c_2
import xn.g_2

class LazySessionProvider(
    @JvmField val initializationFacility: e8.b_2,
    @JvmField val key: String,
    sessionBlock: g_2,
) : SessionProvider {
    @JvmField
    val sessionBlock: p_2 = sessionBlock as p_2

    // created on first use
    @JvmField
    val session: r_2 = ao.a_2.J(pj.a_2(this, 3))

    override fun close() {
        val session = this.session
        // Checking isInitialized first keeps close from creating a session only to close it.
        if (session.isInitialized()) {
            (session.value as e8.a_2).close()
        }
    }

    override fun runInSession(flag: Boolean, block: g_2, continuation: c_2): Any? {
        val context = continuation.context.get(SessionElement.KEY) as SessionElement?

        val connection = if (context != null) context.connection else null

        // reuse the connection already bound to the calling coroutine
        if (connection != null) {
            return block.invoke(connection, continuation)
        }

        val value = session.value as e8.a_2

        val sessionBlock = this.sessionBlock
        // Every call without a bound connection builds a new SessionConnection over the one shared
        // session value.
        val coroutineContext = SessionConnection(sessionBlock as g_2, value)

        return f0_2.Q(SessionElement(coroutineContext), oj.o(block, coroutineContext, null, 13), continuation)
    }
}
