/*
 * Parses the call feedback answer from JSON into CallFeedbackResponse and writes it back. Its four
 * keys map to two string and two boolean properties. fromJson clears one mask bit for each key it
 * finds, then builds the object with the plain constructor if all four appeared, or through the
 * cached defaults constructor if any was missing. toJson writes only these four keys, so the
 * isSuccess getter never appears in the output.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CallFeedbackResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class CallFeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CallFeedbackResponse>() {
    /**
     * Positions here are the selectName indices: name is 0, phone is 1, success is 2 and
     * is_interested is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone", "success", "is_interested")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Boolean's object type lets a JSON null become a null Boolean, where a primitive read would
     * fail.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "success")

    @Volatile
    private var constructorRef: Constructor<CallFeedbackResponse>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(CallFeedbackResponse)") }

    override fun fromJson(reader: JsonReader): CallFeedbackResponse {
        var name: String? = null
        var phone: String? = null
        var success: Boolean? = null
        var isInterested: Boolean? = null
        // Bits 0 to 3 stand for the four keys, in options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    isInterested = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with its low four bits cleared. If is_interested is absent, bit 3 stays
        // set and the mask ends as 0xfffffff8, so the defaults constructor supplies null for it.
        if (mask0 == 0xfffffff0.toInt()) {
            return CallFeedbackResponse(
                name = name,
                phone = phone,
                success = success,
                isInterested = isInterested
            )
        }
        // Java's Boolean class is used for both boolean slots because the properties are nullable.
        val localConstructor: Constructor<CallFeedbackResponse> = constructorRef ?: CallFeedbackResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments follow constructor order: the four values, the mask, then null for the
        // marker parameter.
        return localConstructor.newInstance(
            name,
            phone,
            success,
            isInterested,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("is_interested")
        nullableBooleanAdapter.toJson(writer, value_.isInterested)
        writer.endObject()
    }
}
