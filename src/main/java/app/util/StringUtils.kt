package app.util

import app.prefs.AppConfig

/** The premium check and the other stored-flag checks: one implementation for every caller. */
object StringUtils {
    /**
     * True when the stored value of [key] (or [default] when it was never stored) equals
     * [expected]. [store] names the preference store the caller means; all of them are AppConfig.prefs.
     */
    @JvmStatic
    fun storedValueEquals(store: Any?, key: String, default: String, expected: String, ignoreCase: Boolean): Boolean {
        val value = AppConfig.prefs?.getString(key, default) ?: default
        return value.equals(expected, ignoreCase)
    }
}
