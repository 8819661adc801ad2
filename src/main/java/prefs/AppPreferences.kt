package prefs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.prefs.AppConfig
import app.prefs.PreferenceStore

/**
 * The web client screen's access to the app's preferences. It holds no file of its own: [prefs]
 * is AppConfig.prefs, which MyApplication loads and PreferenceStore reads and writes, so this
 * screen and every other one see the same values (CHROME_FULL, advMode, showintro, mDarkMode,
 * hudibabago, the page scripts).
 */
class AppPreferences private constructor() {

    /**
     * Makes sure the app's preferences are loaded before the screen reads them. MyApplication has
     * normally done so already; otherwise the same file is opened here.
     */
    fun attach(activity: Activity) {
        if (AppConfig.prefs == null) {
            AppConfig.prefs = activity.applicationContext
                .getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        }
    }

    companion object {
        private val instance = AppPreferences()

        fun getInstance(): AppPreferences = instance

        /** The app's shared preferences (AppConfig.prefs); null only before they are loaded. */
        val prefs: SharedPreferences?
            get() = AppConfig.prefs

        /** The stored string, or "" when the key was never stored. */
        fun load(key: String): String = PreferenceStore.getString(key) ?: ""

        fun setFlag(key: String, value: Boolean) = PreferenceStore.putBoolean(key, value)
    }
}
