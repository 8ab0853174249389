package app.push2

import app.sdk.SdkInstance

/** One controller for each SDK instance, made when it is first asked for. */
object AnalyticsFactory {

    private val controllers = HashMap<String, AnalyticsController>()

    @JvmStatic
    fun create(sdkInstance: SdkInstance): AnalyticsController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceId) { AnalyticsController(sdkInstance) }
    }

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): AnalyticsController = create(sdkInstance)

    @JvmStatic
    fun forInstance(sdkInstance: SdkInstance): AnalyticsController = create(sdkInstance)
}
