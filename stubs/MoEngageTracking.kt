// Stands in for the data centres and the user attribute helper of MoEngage's core SDK (DataCenter, MoEAnalyticsHelper), which no registry serves.
package tracking

import android.content.Context
import app.push2.AnalyticsHolder
import app.sdk.SdkInstance
import app.task.Job2

/** The MoEngage data centre that a workspace's data is kept in. */
enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4
}

/**
 * Sets user attributes of the default workspace. The stand-in SDK reaches no server: each
 * attribute is written to the workspace's log, in the order they were set.
 */
object MoEngageTracker {

    @JvmStatic
    fun sendAttributes(context: Context, attributes: Map<String, Any>) {
        val sdkInstance = AnalyticsHolder.sdkInstance ?: return
        attributes.forEach { (name, value) -> track(sdkInstance, name, value) }
    }

    @JvmStatic
    fun setAttribute(context: Context, value: Any, name: String) {
        val sdkInstance = AnalyticsHolder.sdkInstance ?: return
        track(sdkInstance, name, value)
    }

    @JvmStatic
    fun setUniqueId(context: Context, uniqueId: Any, sdkInstance: SdkInstance) {
        track(sdkInstance, "USER_ATTRIBUTE_UNIQUE_ID", uniqueId)
    }

    private fun track(sdkInstance: SdkInstance, name: String, value: Any) {
        val text = if (value is Array<*>) value.contentToString() else value.toString()
        sdkInstance.taskHandler.submit(
            Job2("SET_USER_ATTRIBUTE", true, Runnable {
                sdkInstance.logger.log(4) { "Core_MoEAnalyticsHelper setUserAttribute() : $name = $text" }
            })
        )
    }
}
