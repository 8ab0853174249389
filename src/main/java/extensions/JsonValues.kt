package extensions

import org.json.JSONException
import org.json.JSONObject

/** The number the string holds, or 0 when it holds none. */
fun String.toIntValue(): Int = trim().toIntOrNull() ?: 0

/** The JSON object the string holds, or null when it is null, blank or no JSON object. */
fun String?.toJsonObjectOrNull(): JSONObject? {
    if (this.isNullOrBlank()) return null
    return try {
        JSONObject(this)
    } catch (e: JSONException) {
        null
    }
}
