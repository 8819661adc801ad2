/*
 * Pairs an animation with a start size that can be reassigned later.
 */
package app.compose

data class AnimData(
    val anim: c0.d_2<w2.u_2, *>,
    var startSize: w2.u_2,
)
