// Stands in for the network-authorization and storage-encryption settings of MoEngage's core SDK (com.moengage.core.config), which no registry serves.
package config

/** Whether the SDK signs its requests with a token; this app sets none. */
class NetworkAuthorizationConfig {
    override fun toString(): String = "()"
}

/** Whether the SDK encrypts its local storage, under the renamed name that StorageConfig gives its type. */
class LoginFragmentBinding {
    override fun toString(): String = "()"
}
