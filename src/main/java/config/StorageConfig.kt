/*
 * Wraps a single storage encryption setting and prints it in toString.
 */
package config

class StorageConfig(val storageEncryptionConfig:LoginFragmentBinding) {

    override fun toString(): String {
        return "(storageEncryptionConfig=$storageEncryptionConfig)"
    }
}
