/*
 * Gives Moshi an adapter for ResponseData<T> only, returning null for annotated or other types so
 * Moshi tries its other factories; T itself is handled by whatever adapter Moshi already has for
 * it.
 */
package com.lanletra.jobs.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseDataAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) {
            return null
        }

        if (type !is ParameterizedType) {
            return null
        }

        if (type.rawType != ResponseData::class.java) {
            return null
        }

        // For ResponseData<List<String>> this is List<String>, the single type argument.
        val nestedType = type.actualTypeArguments[0]
        // nullSafe lets a JSON null for the inner value read as null, and serializeNulls makes
        // null fields inside it get written instead of dropped.
        val adapter = moshi.adapter<Any>(nestedType).nullSafe().serializeNulls()
        return ResponseDataAdapter(adapter)
    }
}
