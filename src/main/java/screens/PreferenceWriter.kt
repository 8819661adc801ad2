package screens

import android.content.SharedPreferences

/** Stores one boolean through an editor from PrefEditorFactory. */
object PreferenceWriter {
    /** Puts [value] under [key] and applies it; a null [editor] writes nothing. */
    @JvmStatic
    fun write(value: Boolean, editor: SharedPreferences.Editor?, key: String) {
        editor?.putBoolean(key, value)?.apply()
    }
}
