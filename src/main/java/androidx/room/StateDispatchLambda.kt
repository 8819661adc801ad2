/*
 * Routes each state by its ordinal to one of two dispatcher calls, passing its position.
 */
package androidx.room

internal suspend fun v7.h_2.dispatchStates(states: Array<y_2>, dispatcher: v1_2, listener: l1_2) {
    // Ordinals above 2 are not counted.
    var processed = 0
    states.forEach {
        when (it.ordinal) {
            0 -> { processed++ }
            1 -> { v1_2.c(dispatcher, listener, processed); processed++ }
            2 -> { v1_2.d(dispatcher, listener, processed); processed++ }
        }
    }
}
