package app.preferences

import android.content.SharedPreferences

/**
 * One named SharedPreferences file of the app (the "app" defaults, "version", "netManager",
 * "deviceInfos", "db", ...), handed out by Kodein, and typed entries read from it.
 */
class PreferenceStorage(@JvmField val sharedPreferences: SharedPreferences, val name: String) {

    /** An entry whose default, once read, is written to the file, so it stays the same later. */
    fun string(key: String, default: () -> Any?): MutablePreference =
        MutablePreference(sharedPreferences, key, default, true)

    /** An entry whose default is computed at each read until a value is set. */
    fun preference(key: String, default: () -> Any?): MutablePreference =
        MutablePreference(sharedPreferences, key, default, false)

    fun stringPref(key: String, default: () -> Any?): MutablePreference = preference(key, default)

    fun booleanPref(key: String, default: () -> Any?): MutablePreference = preference(key, default)

    fun get(key: String, default: () -> Any?): MutablePreference = preference(key, default)
}
