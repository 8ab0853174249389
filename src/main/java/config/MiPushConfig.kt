/*
 * Holds constant MiPush settings; registration is always off, and toString prints every field.
 */
package config

class MiPushConfig {
    val appId = ""
    val appKey = ""
    val isRegistrationEnabled = false

    override fun toString(): String {
        return "(appId='$appId', appKey='$appKey', isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
