/*
 * Reads a JSON object with type and position into a FilterPositionsArrayItem, and writes one back.
 * A missing position leaves its mask bit set, so the defaults constructor supplies 0. A position
 * given as JSON null instead ends parsing with an exception.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FilterPositionsArrayItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FilterPositionsArrayItemJsonAdapter(moshi: Moshi) : JsonAdapter<FilterPositionsArrayItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "position")

    @Volatile
    private var constructorRef: Constructor<FilterPositionsArrayItem>? = null

    /**
     * 46 is the length of the fixed text.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(FilterPositionsArrayItem)") }

    override fun fromJson(reader: JsonReader): FilterPositionsArrayItem {
        var type: String? = null
        var position: Int? = null
        // Bits 0x1 (type) and 0x2 (position) are cleared as their names appear, so having both
        // keys gives 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // position is held as Int? only to tell "not read" apart from a read value. A
                    // value that has been read is never null here, because a JSON null throws.
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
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
        // Both keys being present means position was assigned, so the !! below cannot fail.
        if (mask0 == 0xfffffffc.toInt()) {
            return FilterPositionsArrayItem(
                type = type,
                position = position!!
            )
        }
        val localConstructor: Constructor<FilterPositionsArrayItem> = constructorRef ?: FilterPositionsArrayItem::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"type":"x"} leaves the mask at 0xfffffffe. The 0 passed here only fills the
        // int slot, and the still-set bit 0x2 makes the constructor use position's default of 0.
        return localConstructor.newInstance(
            type,
            position ?: 0,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterPositionsArrayItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
