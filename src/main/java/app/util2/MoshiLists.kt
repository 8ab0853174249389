package app.util2

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

fun <T> Moshi.fromJsonList(modelType: Class<T>, jsonString: String?): List<T> {
    return jsonString?.let {
        // The adapter is built for List<modelType>. A null input string, like JSON null, gives an
        // empty list without parsing.
        val type: Type = Types.newParameterizedType(List::class.java, modelType)
        val adapter = adapter<List<T>>(type)
        adapter.fromJson(it)
    } ?: emptyList()
}

fun <T> Moshi.toJsonList(modelType: Class<*>, value: T): String {
    val type: Type = Types.newParameterizedType(List::class.java, modelType)
    val adapter = adapter<T>(type)
    return adapter.toJson(value)
}

/** The same as [toJsonList], for callers that pass the Moshi instance in. */
fun <T> listToJson(moshi: Moshi, modelType: Class<*>, value: T): String = moshi.toJsonList(modelType, value)
