package features

import app.config.AppPreferences

/**
 * Switches for the rows that the server places in the job lists, by the row's type ("locality",
 * "bus_metro", ...). A type is on until the remote config stores false under remote_feature_<type>.
 */
object FeatureFlags {

    fun isEnabled(type: String?): Boolean =
        type != null && AppPreferences.preferences.getBoolean("remote_feature_$type", true)
}
