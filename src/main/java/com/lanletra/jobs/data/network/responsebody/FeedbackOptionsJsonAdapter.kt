/*
 * Reads and writes the JSON object of feedback options, which is two optional lists of strings.
 * Both lists go through one nested List<String> adapter obtained from moshi at construction.
 * fromJson tracks in mask0 which of the two keys appeared. It uses the plain constructor when both
 * did, and otherwise the defaults constructor, looked up by reflection on first need and kept in
 * constructorRef.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FeedbackOptions]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FeedbackOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positive", "negative")

    /**
     * One adapter serves both keys because they share the type List<String>.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "positive")

    @Volatile
    private var constructorRef: Constructor<FeedbackOptions>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(FeedbackOptions)") }

    override fun fromJson(reader: JsonReader): FeedbackOptions {
        var positive: List<String>? = null
        var negative: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    positive = nullableListOfStringAdapter.fromJson(reader)
                    // An explicit null still clears this bit, and a repeated key keeps the last
                    // list read.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    negative = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys were read. With only "negative", the mask is 0xfffffffd and
        // positive gets its default null through the constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            return FeedbackOptions(
                positive = positive,
                negative = negative
            )
        }
        // Both list parameters appear as the raw List class, because the constructor's generic
        // types are erased.
        val localConstructor: Constructor<FeedbackOptions> = constructorRef ?: FeedbackOptions::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            positive,
            negative,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positive")
        nullableListOfStringAdapter.toJson(writer, value_.positive)
        writer.name("negative")
        nullableListOfStringAdapter.toJson(writer, value_.negative)
        writer.endObject()
    }
}
