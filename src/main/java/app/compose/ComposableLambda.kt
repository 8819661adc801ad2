/*
 * Holds the arguments of one animation composable call and replays that call when it is invoked
 * with a composer and a changed value, as a recomposition callback.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class ComposableLambda(
    @JvmField val enabled: Boolean,
    @JvmField val modifier: b1.s_2,
    @JvmField val content: EnterAnimation,
    @JvmField val state: ExitAnimation,
    @JvmField val label: String,
    @JvmField val options: x0.h_2,
    @JvmField val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p: Any?, p1: Any?): Any? {
        val composer = p as p0.m_2
        (p1 as Number).toInt()
        // The second argument is cast to Number but its value is not used. flags is passed on with
        // its lowest bit set and goes through p0.b_2.t first.
        androidx.compose.animation.a_2.b(
            enabled,
            modifier,
            content,
            state,
            label,
            options,
            composer,
            p0.b_2.t(flags or 1)
        )

        return Unit
    }
}
