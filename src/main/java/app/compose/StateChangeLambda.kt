package app.compose

import app.ads.coroutines.d1_2
import app.ads.coroutines.g1_2

class StateChangeLambda(
    private val state: d1_2,
    private val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Kind 0 compares; any other kind returns a new g1_2 over the state with 0.
     */
    override fun invoke(it: Any?): Any = when (kind) {
        // True when the given value differs from the transition's current state.
        0 -> it != state.d.value

        else -> g1_2(state, 0)
    }
}
