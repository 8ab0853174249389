// Stands in for the utilities of MoEngage's core SDK (com.moengage.core.internal.utils), which no registry serves.
package app.core

import android.content.Context
import app.task.Job2
import org.json.JSONObject
import sdk.Event
import sdk.SdkInstance

object DebugFlags {

    /** Attributes are tracked while the workspace is enabled. */
    @JvmStatic
    fun isAttributeTrackingEnabled(context: Context, sdkInstance: SdkInstance): Boolean =
        sdkInstance.config.isAppEnabled

    @JvmStatic
    fun isCollection(value: Any?): Boolean = value is Collection<*>

    /** A JSON object is an attribute value of its own kind. */
    @JvmStatic
    fun isSupportedObject(value: Any?): Boolean = value is JSONObject

    /** Queues [event] for the workspace; the stand-in SDK writes it to the workspace's log. */
    @JvmStatic
    fun dispatchEvent(context: Context, event: Event, sdkInstance: SdkInstance) {
        sdkInstance.taskHandler.submit(
            Job2("TRACK_EVENT", false, Runnable {
                sdkInstance.logger.log(4) { "Core_EventHandler trackEvent() : ${event.dataPoint}" }
            })
        )
    }
}
