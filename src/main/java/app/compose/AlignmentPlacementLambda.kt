/*
 * Places a placeable inside a scope. It derives an x offset from the layout direction and from the
 * gap between the packed width/height and size, keeps y at zero, and mirrors x when the scope is
 * not left-to-right.
 */
package app.compose

import sorting.v0_2

class AlignmentPlacementLambda(
    node: SizeAnimationNode,
    private val size: Long,
    private val width: Int,
    private val height: Int,
    private val measureScope: v0_2,
    private val placeable: z1.c0_2,
) : Function1<z1.b0_2, Unit> {

    override fun invoke(scope: z1.b0_2) {
        val measured = v7.a0_2.a(width, height)
        val dir = measureScope.layoutDirection
        val spaceW = ((measured shr 32).toInt() - (size shr 32).toInt()) / 2f
        val spaceH = ((measured and 0xFFFFFFFFL).toInt() - (size and 0xFFFFFFFFL).toInt()) / 2f

        // Ltr gives a bias of -1, so absX is 0. Any other direction gives a bias of 1, so absX is
        // twice spaceW: widths 200 and 100 give a spaceW of 50 and an absX of 100.
        val bias = if (dir == w2.v_2.Ltr) -1f else -((-1f) * 1f)
        val biasV = (1f + (-1f)) * spaceH
        val absX = Math.round((bias + 1f) * spaceW)
        val absY = Math.round(biasV)
        val offset = (absX.toLong() shl 32) or (absY.toLong() and 0xFFFFFFFFL)

        val rtlScope = scope.c() != w2.v_2.Ltr
        if (rtlScope && scope.d() != 0) {
            // Mirror the offset within the parent for right-to-left layouts.
            val mirroredX = scope.d() - placeable.a - (offset shr 32).toInt()
            val mirrored = (mirroredX.toLong() shl 32) or ((offset and 0xFFFFFFFFL).toInt().toLong() and 0xFFFFFFFFL)
            z1.b0_2.a(scope, placeable)
            placeable.H(w2.q_2.c(mirrored, placeable.e), 0f, null)
        } else {
            z1.b0_2.a(scope, placeable)
            placeable.H(w2.q_2.c(offset, placeable.e), 0f, null)
        }
    }
}
