package extensions

import app.extensions.mapToUid
import org.json.JSONObject

/** The user's bucket number: a numeric id as it is, any other text by its hash. */
fun String.toHashInt(): Int = mapToUid()

/** The JSON object the string holds, or null when it holds none. */
fun String?.toJsonObject(): JSONObject? = toJsonObjectOrNull()
