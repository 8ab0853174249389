package utils

import android.content.SharedPreferences

/**
 * The device's own settings ("device_preferences"), which the app attaches at start: among them
 * the base URL that a debug build may switch to.
 */
object DeviceStorage {
    lateinit var preferences: SharedPreferences
}
