package util

import android.content.Context
import app.util2.showTextToast as showContextTextToast
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject

/** [list] as the JSON array that [moshi] writes for items of [type]. */
fun <T> jsonToList(moshi: Moshi, type: Class<T>, list: List<T>?): String =
    moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

/** The object's keys with their values as text, in the object's order. */
fun JSONObject.jsonToMap(): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    keys().forEach { key -> map[key] = optString(key) }
    return map
}

/** Shows [message] in the app's text toast. */
fun showTextToast(context: Context, message: String?) = context.showContextTextToast(message)
