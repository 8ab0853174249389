/*
 * Immutable holder of the package, versions and device maker; toString labels it
 * AndroidApplicationInfo, not the class name.
 */
package app.sessions

data class AndroidAppInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String
) {
    override fun toString(): String {
        return "AndroidApplicationInfo(packageName=" + packageName + ", versionName=" + versionName +
            ", appBuildVersion=" + appBuildVersion + ", deviceManufacturer=" + deviceManufacturer + ")"
    }
}
