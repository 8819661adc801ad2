package app.compose

import sorting.v0_2
import app.ads.coroutines.d1_2

// Measures the content and reports either its size or, while looking ahead with the
// transition state off, a zero size; the other kind returns the captured animation spec.
class ContentMeasureLambda(
    private val captured: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? = when (kind) {
        0 -> {
            val scope = p1 as v0_2
            val placeable = (p2 as z1.w_2).u((p3 as w2.b_2).a)
            // During lookahead with the flag in the captured state false, the packed size is 0L,
            // so the content is reported as 0 by 0.
            val packedConstraints = if (scope.d0()) {
                if (!((captured as d1_2).d.value as Boolean)) 0L else v7.a0_2.a(placeable.a, placeable.b)
            } else {
                v7.a0_2.a(placeable.a, placeable.b)
            }
            // Width sits in the upper 32 bits and height in the lower 32; 0L unpacks to 0 and 0.
            val roundedW = (packedConstraints shr 32).toInt()
            val roundedH = (packedConstraints and 0xFFFFFFFFL).toInt()
            val listener = LayoutApplier(placeable, 0)
            scope.f0(roundedW, roundedH, emptyMap<Any, Int>(), listener)
        }
        else -> {
            val current = p2 as p0.s_2
            current.W(438406499)
            val spec = captured as c0.t_2
            current.r(false)
            spec
        }
    }
}
