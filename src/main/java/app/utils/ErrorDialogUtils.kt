package app.utils

import app.config.AppPreferences

/**
 * Writes single values into the app's shared preferences, the same instance AppPreferences reads.
 */
object ErrorDialogUtils {
    @JvmStatic
    fun saveString(key: String, value: String?) {
        AppPreferences.preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        AppPreferences.preferences.edit().putBoolean(key, value).apply()
    }
}
