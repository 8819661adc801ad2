/*
 * Runs one DataStore edit when invoked as a suspend function: block changes the preferences, and
 * DataStore writes them as one atomic update. The completion and kind arguments and scope are not
 * used.
 */
package handler

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.mivenix.PrefsStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 6: applies [block] to [store]'s preferences in one DataStore edit (PrefsStore.edit). */
class PurchaseHandler(
    private val store: PrefsStore,
    private val block: (MutablePreferences) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If block throws, edit passes the exception on and writes no change.
        store.dataStore.edit { block(it) }
    }
}
