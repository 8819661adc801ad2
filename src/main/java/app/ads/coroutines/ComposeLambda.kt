/*
 * Holds one of three Compose content calls as a two-argument lambda, chosen by mode. Modes 0 and 2
 * repeat a call with the stored changed flags and their low bit set. Mode 1 skips when the
 * composer allows it; otherwise it calls m0.c0_2.a with setContent.i and a composable built from
 * content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.coroutines

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ComposeLambda(
    @JvmField val receiver: Any?,
    @JvmField val content: Any?,
    @JvmField val changed: Int,
    @JvmField val mode: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (mode) {
            0 -> {
                // The incoming changedFlags are ignored here; the stored flags with bit 0 set are
                // used instead.
                val nextChanged = updateChangedFlags(changed or 1)
                val node = receiver as ContentSlot
                node.show(content, composer, nextChanged)
            }
            1 -> {
                // Example: a masked value of 2 with a skipping composer jumps to the group end;
                // any other value, or a composer that is not skipping, runs the content.
                if (changedFlags and 0xB != 2 || !composer.skipping) {
                    val setContent = receiver as m0.f0_2
                    val content = content
                    m0.c0_2.a(
                        setContent.i,
                        x0.i_2.b(composer, 181426554, m0.s_2(content as Function2<*, *, *>, changed, 0)),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val factory = receiver as Function1<*, *>
                val modifier = content as b1.s_2
                val updateChangedFlags = updateChangedFlags(changed or 1)
                androidx.compose.ui.viewinterop.a_2.a(updateChangedFlags, modifier, composer, factory)
            }
        }
    }
}
