package storage

import app.config.AppPreferences

/**
 * Stores value under key in the app's preferences, by its type; null removes the key.
 */
fun savePreference(key: String, value: Any?) {
    val editor = AppPreferences.preferences().edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
        else -> throw IllegalArgumentException("Cannot store ${value.javaClass.name} under $key")
    }
    editor.apply()
}
