/*
 * Describes the app, device and OS for session events; the session SDK version comes from a
 * constant, not a constructor field.
 */
package app.sessions

data class ApplicationInfo2(
    val appId: String,
    val deviceModel: String,
    val osVersion: String,
    val logEnvironment: AssetExperienceItem,
    val androidAppInfo: AndroidAppInfo
) {
    val sessionSdkVersion: String
        get() = SESSION_SDK_VERSION

    /**
     * The hash also mixes in sessionSdkVersion. That value is the same for every instance, so
     * equal objects still hash alike, while equals compares only the five constructor fields.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = result * 31 + deviceModel.hashCode()
        result = result * 31 + sessionSdkVersion.hashCode()
        result = result * 31 + osVersion.hashCode()
        result = result * 31 + logEnvironment.hashCode()
        result = result * 31 + androidAppInfo.hashCode()
        return result
    }

    /**
     * Prints the label ApplicationInfo and includes the constant version.
     */
    override fun toString(): String {
        return "ApplicationInfo(appId=" + appId + ", deviceModel=" + deviceModel + ", sessionSdkVersion=" +
            sessionSdkVersion + ", osVersion=" + osVersion + ", logEnvironment=" + logEnvironment +
            ", androidAppInfo=" + androidAppInfo + ")"
    }

    companion object {
        const val SESSION_SDK_VERSION = "1.1.0"
    }
}
