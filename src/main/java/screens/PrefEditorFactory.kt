package screens

import android.content.SharedPreferences

/** Opens an editor for one boolean write (see PreferenceWriter). */
object PrefEditorFactory {
    /**
     * An editor of [prefs], or null when the preferences are not loaded (the write is then
     * skipped). [value] is the value the caller is about to write; the editor does not depend on it.
     */
    @JvmStatic
    fun create(prefs: SharedPreferences?, value: Boolean): SharedPreferences.Editor? = prefs?.edit()
}
