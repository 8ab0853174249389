// Stands in for the instance, event and attribute models of MoEngage's core SDK (com.moengage.core.internal.model), which no registry serves.
package sdk

import app.sdk.LogCategory
import org.json.JSONObject

/** MoEngage's modules and the app share one kind of SDK instance. */
typealias SdkInstance = app.sdk.SdkInstance

/** An event to track: [name] and its [attributes]; [dataPoint] is the text that is sent. */
class Event(val name: String, val attributes: JSONObject) {
    val dataPoint: String = JSONObject().put("N", name).put("ATTRS", attributes).toString()

    override fun toString(): String = "Event(name='$name', dataPoint='$dataPoint')"
}

/** A user attribute: its name, value and kind. */
data class UserAttribute(val name: String, val value: Any, val type: LogCategory)
