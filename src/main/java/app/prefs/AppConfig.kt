package app.prefs

import android.content.SharedPreferences

/**
 * The app's preference store. [prefs] is loaded by MyApplication; PreferenceStore reads and
 * writes the same preferences.
 */
class AppConfig {
    companion object {
        @JvmField
        var instance: AppConfig? = null

        @JvmField
        var prefs: SharedPreferences? = null

        fun putBoolean(key: String, value: Boolean) = PreferenceStore.putBoolean2(key, value)

        fun putString(key: String, value: String?) = PreferenceStore.putString2(key, value)
    }
}
