package app.push2

import android.content.Context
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

    /** The push side of [sdkInstance]'s controller, as the push module asks for it. */
    @JvmStatic
    fun getInstance(context: Context, sdkInstance: SdkInstance): AnalyticsController = create(sdkInstance)
}
