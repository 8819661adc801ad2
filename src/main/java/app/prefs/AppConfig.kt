package app.prefs

import android.content.SharedPreferences

/**
 * The app's preference store. [prefs] is loaded by MyApplication; PreferenceStore reads and
 * writes the same preferences, and these members hand on to it.
 */
class AppConfig {
    companion object {
        @JvmField
        var instance: AppConfig? = null

        @JvmField
        var prefs: SharedPreferences? = null

        /** False after the user left for another app on purpose: the next return shows no app-open ad. */
        @JvmField
        var showAppOpenAd = true

        /** Set when saved media was deleted, so the gallery reloads. */
        @JvmField
        var galleryChanged = false

        /** Set when a story was deleted, so the story list reloads. */
        @JvmField
        var storiesChanged = false

        fun getSelectedTheme(): Int = PreferenceStore.selectedTheme

        fun getString(key: String): String? = PreferenceStore.getString(key)

        fun getStringOr(key: String, default: String?): String? = PreferenceStore.getStringOr(key, default)

        fun getStringOrDefault(key: String, default: String): String = PreferenceStore.getStringOr(key, default) ?: default

        fun getIntOr(default: Int, key: String): Int = PreferenceStore.getIntOr(default, key)

        fun putBoolean(key: String, value: Boolean) = PreferenceStore.putBoolean2(key, value)

        fun putBoolean2(key: String, value: Boolean) = PreferenceStore.putBoolean2(key, value)

        fun putString(key: String, value: String?) = PreferenceStore.putString2(key, value)

        fun putTime(value: Long, key: String) = PreferenceStore.putTime(value, key)
    }
}
