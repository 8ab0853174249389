package app.config

/**
 * What the view models and repositories ask of the app-wide utilities that the dependency graph
 * binds as its preferences: whether the device is online. NetworkUtils is the one implementation.
 */
interface PreferencesManager {
    fun isNetworkAvailable(): Boolean
}
