/*
 * Carries the caller's encryption flag plus fixed debug and release key fields; toString shows
 * only the release key.
 */
package config

class NetworkDataSecurityConfig(val isEncryptionEnabled: Boolean) {
    val encryptionEncodedDebugKey = ""
    val encryptionEncodedReleaseKey = ""

    override fun toString(): String {
        return "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled, encryptionKey=$encryptionEncodedReleaseKey)"
    }
}
