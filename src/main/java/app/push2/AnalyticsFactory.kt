package app.push2

import android.content.Context
import app.log.LogDispatcher
import app.sdk.RemoteSdkConfig
import app.sdk.SdkInstance

/** One controller for each SDK instance, made when it is first asked for. */
object AnalyticsFactory {

    private val controllers = HashMap<String, AnalyticsController>()
    private val dispatchers = HashMap<String, LogDispatcher>()

    @JvmStatic
    fun create(sdkInstance: SdkInstance): AnalyticsController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceId) { AnalyticsController(sdkInstance) }
    }

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): AnalyticsController = create(sdkInstance)

    @JvmStatic
    fun forInstance(sdkInstance: SdkInstance): AnalyticsController = create(sdkInstance)

    /** The push side of [sdkInstance]'s controller, as the push module asks for it. */
    @JvmStatic
    fun getInstance(context: Context, sdkInstance: SdkInstance): AnalyticsController = create(sdkInstance)

    /** The report batching of [sdkInstance], made when first asked for. */
    @JvmStatic
    fun getLogDispatcher(sdkInstance: SdkInstance): LogDispatcher = synchronized(dispatchers) {
        dispatchers.getOrPut(sdkInstance.instanceId) { LogDispatcher(sdkInstance) }
    }

    /** The workspace's settings, as the server gave them. */
    @JvmStatic
    fun getConfig(context: Context, sdkInstance: SdkInstance): RemoteSdkConfig = sdkInstance.config
}
