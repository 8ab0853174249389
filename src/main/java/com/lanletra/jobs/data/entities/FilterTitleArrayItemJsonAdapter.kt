/*
 * Reads a JSON object with title and selected into a FilterTitleArrayItem, and writes one back. A
 * missing selected leaves its mask bit set, so the defaults constructor supplies false. A selected
 * given as JSON null ends parsing with an exception.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FilterTitleArrayItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FilterTitleArrayItemJsonAdapter(moshi: Moshi) : JsonAdapter<FilterTitleArrayItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "selected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "selected")

    @Volatile
    private var constructorRef: Constructor<FilterTitleArrayItem>? = null

    /**
     * 42 is the length of the fixed text: 21 for the prefix, 20 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(FilterTitleArrayItem)") }

    override fun fromJson(reader: JsonReader): FilterTitleArrayItem {
        var title: String? = null
        var selected: Boolean? = null
        // Bits 0x1 (title) and 0x2 (selected) are cleared as their names appear, so having both
        // keys gives 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // selected is held as Boolean? only to mark "not read". A read value is never
                    // null, because a JSON null throws here.
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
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
        // Both keys being present means selected was assigned, so the !! below cannot fail.
        if (mask0 == 0xfffffffc.toInt()) {
            return FilterTitleArrayItem(
                title = title,
                selected = selected!!
            )
        }
        val localConstructor: Constructor<FilterTitleArrayItem> = constructorRef ?: FilterTitleArrayItem::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"title":"Cook"} leaves the mask at 0xfffffffe. The false passed here only
        // fills the slot, and the still-set bit 0x2 makes the constructor use selected's default
        // of false.
        return localConstructor.newInstance(
            title,
            selected ?: false,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterTitleArrayItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
