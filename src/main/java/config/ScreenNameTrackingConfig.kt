/*
 * Keeps the allowed package names for screen tracking; filtering is always off, and toString joins
 * the names with commas.
 */
package config

class ScreenNameTrackingConfig(val whitelistedPackages: Set<String>) {
    val isPackageFilteringEnabled = false

    override fun toString(): String {
        return "(isPackageFilteringEnabled=$isPackageFilteringEnabled, whitelistedPackages=${whitelistedPackages.joinToString()})"
    }
}
