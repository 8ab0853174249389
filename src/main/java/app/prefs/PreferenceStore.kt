package app.prefs

import android.content.SharedPreferences
import utils.DeviceStorage

/**
 * The settings that the HTTP set-up reads. They are [DeviceStorage]'s, so the base URL is stored
 * and read in one place.
 */
object PreferenceStore {
    val preferences: SharedPreferences
        get() = DeviceStorage.preferences
}
