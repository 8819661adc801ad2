package app.compose

import b1.d_2
import app.ads.coroutines.l0_2

data class ChangeSizeData(
    val alignment: d_2,
    val size: (w2.u_2) -> w2.u_2,
    val animationSpec: l0_2<w2.u_2>,
) {
    // Clipping is always on, so it only shows up in the hash and the text form.
    override fun hashCode(): Int {
        // Follows the 31-multiplier data class scheme, with true hashed as a fourth field.
        val result = ((alignment.hashCode() * 31 + size.hashCode()) * 31 + animationSpec.hashCode()) * 31
        return true.hashCode() + result
    }

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
