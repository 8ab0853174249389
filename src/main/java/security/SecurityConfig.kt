package security

import app.remoteconfig.RemoteConfig

/**
 * The app security check as remote config sets it.
 */
object SecurityConfig {
    /** Whether the rooted-device and USB-debugging checks run. */
    fun isCheckEnabled(): Boolean = RemoteConfig.getAbAppSecurity()

    /** The experiment value sent with each security event. */
    fun getModValue(): Long = RemoteConfig.getAbAppSecurityNumber()
}
