/*
 * Stores the arguments of one of three composable calls in untyped fields. When invoked, it casts
 * them back to the types the selected target takes and forwards the composer and both flags.
 */
package app.compose

// Restart lambda: re-invokes the composable selected by kind with the stored arguments.
class ComposeContentLambda : Function2<p0.m_2, Int, Unit> {

    private val state: Any?
    private val content: Any?
    private val modifier: Any?
    private val callback: Any?
    private val flags: Int
    private val flags2: Int

    /**
     * The typed constructor sets this to 1. The other constructor accepts any value, and anything
     * other than 0 or 1 routes to th.b_2.e.
     */
    private val kind: Int

    constructor(
        state: Any?,
        modifier: Any?,
        content: Any?,
        callback: Function2<*, *, *>,
        flags: Int,
        flags2: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
        this.modifier = modifier
        this.content = content
        this.callback = callback
        this.flags = flags
        this.flags2 = flags2
    }

    /**
     * Fixes kind to 1 and takes the typed arguments that the kind 1 branch casts to.
     */
    constructor(
        state: q9.i_2,
        content: g9.n,
        modifier: b1.s_2,
        callback: z1.i_2,
        flags: Int,
        flags2: Int,
    ) {
        this.kind = 1
        this.state = state
        this.content = content
        this.modifier = modifier
        this.callback = callback
        this.flags = flags
        this.flags2 = flags2
    }

    /**
     * Every branch sets the lowest bit of flags, so 6 becomes 7, and kind 0 also passes the result
     * through p0.b_2.t. flags2 is forwarded unchanged.
     */
    override fun invoke(p1: p0.m_2, p2: Int) {
        when (kind) {
            0 -> android.support.v4.media.session.b_2.b(
                state,
                modifier as b1.s_2,
                content as c0.t_2,
                callback as x0.h_2,
                p1,
                p0.b_2.t(flags or 1),
                flags2,
            )
            1 -> th.b_2.a(
                state as q9.i_2,
                content as g9.n,
                modifier as b1.s_2,
                callback as z1.i_2,
                p1,
                flags or 1,
                flags2,
            )
            else -> th.b_2.e(
                state as m0.d_2,
                modifier as m0.f0_2,
                content as m0.u_2,
                callback as Function2<*, *, *>,
                p1,
                flags or 1,
                flags2,
            )
        }
    }
}
