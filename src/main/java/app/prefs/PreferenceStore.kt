/*
 * Gives static access, by key, to typed values in the preferences object held in AppConfig.prefs.
 * Getters return a default when prefs is null, while setters fail through checkNotNull with
 * IllegalStateException. Each setter opens its own edit and commits it.
 */
package app.prefs

class PreferenceStore {
    companion object {
        fun getInstance(): AppConfig? {
            // Creates AppConfig on the first call and returns the same stored instance after that.
            if (AppConfig.instance == null) AppConfig.instance = AppConfig()
            return AppConfig.instance
        }

        val selectedTheme: Int
            get() {
                // Returns 0 both when prefs is null and when the key is absent, so callers cannot
                // tell the two cases apart.
                val p = AppConfig.prefs ?: return 0
                return p.getInt("selectedtheme", 0)
            }

        val refreshTime: Long
            get() {
                val p = AppConfig.prefs ?: return 0
                return p.getLong("refreshtime", 0)
            }

        fun getLong(key: String): Long {
            val p = AppConfig.prefs ?: return 0
            return p.getLong(key, 0)
        }

        // Without loaded preferences this answers false, not the given default.
        fun getBoolean(key: String, default: Boolean): Boolean {
            val p = AppConfig.prefs ?: return false
            return p.getBoolean(key, default)
        }

        /**
         * Unlike the other getters, the fallback comes first, and it is also returned when prefs
         * is null.
         */
        fun getIntOr(fallback: Int, key: String?): Int {
            val p = AppConfig.prefs ?: return fallback
            return p.getInt(key, fallback)
        }

        fun getInt(key: String): Int {
            val p = AppConfig.prefs ?: return 0
            return p.getInt(key, 0)
        }

        fun getString(key: String): String? {
            // Gives an empty string when prefs is null or the key is missing.
            val p = AppConfig.prefs ?: return ""
            return p.getString(key, "")
        }

        fun getStringOr(key: String, fallback: String?): String? {
            // With prefs null this returns an empty string, not fallback. Fallback is used only
            // for a missing key.
            val p = AppConfig.prefs ?: return ""
            return p.getString(key, fallback)
        }

        /**
         * Takes the value before the key, unlike putBoolean2 and putString2. putTime does the same
         * write.
         */
        fun putLong2(value: Long, key: String) {
            val p = AppConfig.prefs
            checkNotNull(p)
            p.edit().putLong(key, value).commit()
        }

        fun putBoolean2(key: String, value: Boolean) {
            val p = AppConfig.prefs
            checkNotNull(p)
            p.edit().putBoolean(key, value).commit()
        }

        fun putInt2(value: Int, key: String) {
            val p = AppConfig.prefs
            checkNotNull(p)
            p.edit().putInt(key, value).commit()
        }

        fun putTime(value: Long, key: String) {
            val p = AppConfig.prefs
            checkNotNull(p)
            p.edit().putLong(key, value).commit()
        }

        /**
         * putBoolean and putString only pass their arguments through to the numbered versions.
         */
        fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

        fun putString(key: String, value: String?) = putString2(key, value)

        fun putString2(key: String, value: String?) {
            val p = AppConfig.prefs
            checkNotNull(p)
            p.edit().putString(key, value).commit()
        }
    }
}
