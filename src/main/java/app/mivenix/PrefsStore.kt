/*
 * Wraps a Preferences DataStore whose file is named by name. It is built once per instance through
 * a member delegate, with a corruption handler and migrations taken from PrefsStoreFunction and
 * coroutines run on an IO scope under a SupervisorJob. edit blocks the calling thread while
 * PurchaseHandler runs the given block.
 */
package app.mivenix

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import handler.PurchaseHandler

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class PrefsStore(
    val context: Context,
    val name: String
) {
    val threadLocal = ThreadLocal<Any?>()

    /**
     * Because this delegate is a member, each PrefsStore creates its own DataStore for the file
     * called name. DataStore allows only one active instance per file in a process, so keep one
     * PrefsStore per name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler(PrefsStoreFunction(this, 0)),
        produceMigrations = PrefsStoreFunction(this, 1),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    /**
     * Read during construction, so the DataStore exists as soon as the object does; it must come
     * after the delegate above, which initialises first.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    fun edit(block: (MutablePreferences) -> Unit) {
        // runBlocking holds the calling thread until the coroutine finishes, so calling this on
        // the main thread stalls it for the whole write.
        runBlocking(EmptyCoroutineContext, PurchaseHandler(this, block, null, 6))
    }
}
