package app.compose

data class TransitionData(
    val fade: FadeData? = null,
    val changeSize: ChangeSizeData? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = emptyMap(),
) {
    // Hashes and prints as if the always-null slide and scale entries were present.
    override fun hashCode(): Int {
        // Multiplying by 961 (31 * 31) steps over a slide or scale slot that hashes as 0.
        var result = (fade?.hashCode() ?: 0) * 961
        result = (result + (changeSize?.hashCode() ?: 0)) * 961
        result = (result + hold.hashCode()) * 31
        return effectsMap.hashCode() + result
    }

    override fun toString(): String =
        "TransitionData(fade=$fade, slide=null, changeSize=$changeSize, scale=null, hold=$hold, effectsMap=$effectsMap)"
}
