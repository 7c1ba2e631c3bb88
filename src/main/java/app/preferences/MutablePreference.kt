package app.preferences

import android.content.SharedPreferences

/**
 * One key of a preferences file. [get] returns the stored value, or [default]'s value when the key
 * is absent (written to the file first when [keepDefault] is set); [set] stores a String, Boolean,
 * Int, Long or Float, and null removes the key.
 */
class MutablePreference(
    private val preferences: SharedPreferences,
    val key: String,
    private val default: () -> Any?,
    private val keepDefault: Boolean,
) {
    fun get(): Any? {
        if (preferences.contains(key)) {
            return preferences.all[key]
        }
        val value = default()
        if (keepDefault) {
            set(value)
        }
        return value
    }

    fun set(value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference value for $key: $value")
        }
        editor.apply()
    }
}
