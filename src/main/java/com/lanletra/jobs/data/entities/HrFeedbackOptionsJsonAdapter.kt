/*
 * Reads a JSON object with id and title into an HrFeedbackOptions, and writes one back. Both
 * properties are nullable with null defaults, so a missing key and an explicit JSON null both end
 * as null. The mask therefore decides only which constructor builds the result, not what values it
 * holds.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [HrFeedbackOptions]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class HrFeedbackOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<HrFeedbackOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<HrFeedbackOptions>? = null

    /**
     * 39 is the length of the fixed text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(HrFeedbackOptions)") }

    override fun fromJson(reader: JsonReader): HrFeedbackOptions {
        var id: Int? = null
        var title: String? = null
        // Clearing 0x1 for id and 0x2 for title means that having both keys leaves the mask at
        // 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order of names in options: 0 is id and 1 is title. For an
            // unmatched name, -1 is returned without consuming it, so skipName runs before
            // skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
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
        // Example: {"title":"Rude"} leaves 0xfffffffe and takes the defaults path below, where id
        // receives its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return HrFeedbackOptions(
                id = id,
                title = title
            )
        }
        // The constructor is looked up by reflection only while none is cached. Its parameters are
        // id, title, the int mask and Moshi's marker type.
        val localConstructor: Constructor<HrFeedbackOptions> = constructorRef ?: HrFeedbackOptions::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            title,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HrFeedbackOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
