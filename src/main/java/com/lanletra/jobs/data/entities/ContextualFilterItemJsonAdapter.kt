/*
 * Converts ContextualFilterItem to and from JSON with the keys key, title, type and is_selected.
 * fromJson collects the values into locals in whatever order the keys arrive and records each key
 * it sees as a cleared bit in mask0. From that mask it chooses between the plain constructor and a
 * cached reflective defaults constructor. toJson writes the four keys in declaration order, so
 * is_selected always comes last.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ContextualFilterItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class ContextualFilterItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContextualFilterItem>() {
    /**
     * The positions here, key 0 through is_selected 3, are both the when branch numbers and the
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "type", "is_selected")

    /**
     * Shared by key, title and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "key")

    /**
     * The boxed Boolean lets a JSON null for is_selected read as null instead of raising an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSelected")

    @Volatile
    private var constructorRef: Constructor<ContextualFilterItem>? = null

    /**
     * The capacity 42 matches the label's length.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ContextualFilterItem)") }

    override fun fromJson(reader: JsonReader): ContextualFilterItem {
        var key: String? = null
        var title: String? = null
        var type: String? = null
        var isSelected: Boolean? = null
        // All ones at the start; each key that is read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // isSelected is a var, so callers may change it after parsing, and toJson
                    // writes whatever value it holds then.
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a full object leaves 0xfffffff0. Leaving out is_selected keeps bit 3 set,
        // giving 0xfffffff8, and the defaults constructor supplies null.
        if (mask0 == 0xfffffff0.toInt()) {
            return ContextualFilterItem(
                key = key,
                title = title,
                type = type,
                isSelected = isSelected
            )
        }
        // The boxed Boolean type matches the nullable parameter, and the next two types are the
        // mask and the marker.
        val localConstructor: Constructor<ContextualFilterItem> = constructorRef ?: ContextualFilterItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the final
        // null fills the marker.
        return localConstructor.newInstance(
            key,
            title,
            type,
            isSelected,
            mask0,
            null
        )
    }

    /**
     * Null items are rejected with NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ContextualFilterItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
