/*
 * Returns true only when both states are equal and the second is PostExit.
 */
package app.compose

object ExitStateComparator : Function2<app.compose.ExitState, app.compose.ExitState, Boolean> {

    override fun invoke(p1: app.compose.ExitState, p2: app.compose.ExitState): Boolean {
        return p1 == p2 && p2 == app.compose.ExitState.PostExit
    }
}
