// Stands in for Compose runtime's MutableState, used only by the library branch (else) of
// app.mivenix.StatusCoroutine (collects a Flow into the state's value).
package androidx.compose.runtime

interface MutableState<T> {
    var value: T
}
