/*
 * Replays one of three composable calls with stored arguments when invoked as a two-argument
 * function, and kind picks the call. Kinds 0 and 1 pass first and second as EnterAnimation and
 * ExitAnimation to two different animation composables. Any other kind passes them as c0.t_2 and a
 * one-argument function to a separate helper.
 */
package app.compose

import app.ads.coroutines.d1_2
import kotlin.jvm.internal.Lambda

/**
 * Nothing checks kind against the types of first and second when the object is built; a mismatch
 * only fails as a ClassCastException at invoke time.
 */
class ComposeWrapperLambda(
    @JvmField val content: d1_2,
    @JvmField val modifier: b1.s_2,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val options: x0.h_2,
    @JvmField val flags: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * composer must be a p0.m_2 and changed must be a Number. changed is cast but never used, and
     * every branch passes flags with its lowest bit set.
     */
    override operator fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                composer as p0.m_2
                (changed as Number).toInt()
                androidx.compose.animation.a_2.a(
                    content,
                    modifier,
                    first as EnterAnimation,
                    second as ExitAnimation,
                    options,
                    composer,
                    p0.b_2.t(flags or 1)
                )
            }
            1 -> {
                composer as p0.m_2
                (changed as Number).toInt()
                androidx.compose.animation.a_2.c(
                    content,
                    modifier,
                    first as EnterAnimation,
                    second as ExitAnimation,
                    options,
                    composer,
                    p0.b_2.t(flags or 1)
                )
            }
            else -> {
                composer as p0.m_2
                (changed as Number).toInt()
                android.support.v4.media.session.b_2.a(
                    content,
                    modifier,
                    first as c0.t_2,
                    second as Function1<*, *>,
                    options,
                    composer,
                    p0.b_2.t(flags or 1)
                )
            }
        }
        return Unit
    }

}
