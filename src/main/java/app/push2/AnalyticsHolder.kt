package app.push2

import app.sdk.RemoteSdkConfig
import app.sdk.SdkInstance

/**
 * The SDK instances set up in this process, by workspace. The first one added is the default
 * instance, which the app's own events go to.
 */
object AnalyticsHolder {

    private val instances = LinkedHashMap<String, SdkInstance>()

    @JvmStatic
    val defaultInstance: SdkInstance?
        get() = synchronized(instances) { instances.values.firstOrNull() }

    /** The default instance, under the name the SDK's helpers use. */
    @JvmStatic
    val sdkInstance: SdkInstance?
        get() = defaultInstance

    /** The default instance's settings from the server, which say when push-amp syncs run (null: no instance). */
    @JvmStatic
    fun getSyncState(): RemoteSdkConfig? = defaultInstance?.config

    /** The instance of the workspace [appId], if one was set up. */
    @JvmStatic
    fun getInstance(appId: String): SdkInstance? = synchronized(instances) { instances[appId] }

    /** Adds [instance]; false when its workspace already has one. */
    @JvmStatic
    fun addInstance(instance: SdkInstance): Boolean = synchronized(instances) {
        if (instances.containsKey(instance.instanceId)) return false
        instances[instance.instanceId] = instance
        return true
    }
}
