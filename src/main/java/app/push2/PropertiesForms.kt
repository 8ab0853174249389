package app.push2

import android.location.Location
import app.di.AnimationUpdateListener
import app.logout.LogoutInfo
import org.json.JSONObject
import java.util.Date

/** put under the name the push handlers call it by. */
fun AnimationUpdateListener.setAttribute(value: Any?, name: String): AnimationUpdateListener = put(value, name)

/** The attribute payload that the properties make. */
val AnimationUpdateListener.builder: PropertiesPayload
    get() = PropertiesPayload(this)

/** Writes properties as an attribute payload: a date as epoch milliseconds, a location as "latitude,longitude". */
class PropertiesPayload(private val properties: AnimationUpdateListener) {
    fun build(): JSONObject {
        val json = JSONObject()
        properties.attributes.forEach { (name, value) ->
            json.put(
                name,
                when (value) {
                    is Date -> value.time
                    is Location -> "${value.latitude},${value.longitude}"
                    is LogoutInfo -> "${value.latitude},${value.longitude}"
                    else -> value
                }
            )
        }
        return json
    }
}
