/*
 * Reads and writes LcsSaveResponse as a JSON object with the string keys "title" and "text".
 * fromJson reads both through one nullable string adapter and records which keys appeared in a
 * two-bit mask. The mask chooses the plain constructor or a defaults constructor that is cached
 * after its first reflective lookup. toJson writes both keys back.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LcsSaveResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LcsSaveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LcsSaveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    /**
     * One adapter serves both keys, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<LcsSaveResponse>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(LcsSaveResponse)") }

    override fun fromJson(reader: JsonReader): LcsSaveResponse {
        var title: String? = null
        var text: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Bit 0 belongs to title and bit 1 to text, following the order in options.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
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
        // Only the 0xfffffffc mask, with both bits cleared, skips reflection. {"title":"Done"}
        // leaves 0xfffffffe, so text comes from its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return LcsSaveResponse(
                title = title,
                text = text
            )
        }
        // Two String parameters, the mask and the marker, in that order, select the defaults
        // constructor.
        val localConstructor: Constructor<LcsSaveResponse> = constructorRef ?: LcsSaveResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            title,
            text,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LcsSaveResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order. A JSON null for either one is read back as null.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
