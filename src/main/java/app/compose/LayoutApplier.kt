/*
 * A one-argument callback that applies the stored item to the z1.b0_2 applier it receives,
 * choosing one of three calls by kind.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class LayoutApplier(
    @JvmField val item: z1.c0_2,
    @JvmField val kind: Int
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(cb: Any?): Any? {
        when (kind) {
            // Kinds 3, 4, 5, 6 and 8 use h and kind 11 uses j; every other kind, including
            // negative ones, uses e.
            3, 4, 5, 6, 8 -> z1.b0_2.h(cb as z1.b0_2, item, 0, 0)
            11 -> z1.b0_2.j(cb as z1.b0_2, item)
            else -> z1.b0_2.e(cb as z1.b0_2, item, 0, 0)
        }
        return Unit
    }

}
