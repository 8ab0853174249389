package remote

import app.config.AppPreferences

/** Features that the remote config switches; stored under remote_feature_<name>. */
object FeatureFlags {

    /** Find-fast-jobs (FFJ) opening by itself on the search results; off until the remote config turns it on. */
    fun isFfjEnabled(): Boolean = AppPreferences.preferences.getBoolean("remote_feature_ffj", false)
}
