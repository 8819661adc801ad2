package app.mivenix

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * The functions PrefsStore hands to its DataStore. Kind 0: a corrupt file is replaced by empty
 * preferences. Kind 1: the store has no migrations.
 */
class PrefsStoreFunction<R>(private val store: PrefsStore, private val kind: Int) : (Any?) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): R = when (kind) {
        0 -> emptyPreferences() as R
        else -> emptyList<DataMigration<Preferences>>() as R
    }
}
