/*
 * Bundles data-security and authorization settings; the security part is a var and can be swapped
 * later, while connection caching is always on.
 */
package config

class NetworkRequestConfig(var networkDataSecurityConfig:NetworkDataSecurityConfig, val networkAuthorizationConfig: NetworkAuthorizationConfig) {
    val shouldCacheConnection = true

    override fun toString(): String {
        return "NetworkRequestConfig(networkDataSecurityConfig=$networkDataSecurityConfig, networkAuthorizationConfig=$networkAuthorizationConfig, shouldCacheConnection=$shouldCacheConnection)"
    }
}
