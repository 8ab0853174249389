/*
 * Maps a JSON object with the keys id, name and is_selected to Languages and back, with one
 * nullable adapter each for Int, String and Boolean. fromJson walks the names and clears a mask
 * bit for each known key. It then builds the object directly when all three keys were seen, or
 * through the cached defaults constructor when any key was missing. toJson writes the same three
 * keys in the same order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Languages]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LanguagesJsonAdapter(moshi: Moshi) : JsonAdapter<Languages>() {
    /**
     * Indices 0, 1 and 2 map to the bits 0x1, 0x2 and 0x4 in fromJson; a new key needs a new
     * index, a new bit and a new all-present mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "is_selected")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSelected")

    @Volatile
    private var constructorRef: Constructor<Languages>? = null

    /**
     * The capacity 31 is the exact length of the label.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Languages)") }

    override fun fromJson(reader: JsonReader): Languages {
        var id: Int? = null
        var name: String? = null
        var isSelected: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property is set to null
                    // rather than left to its default.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three keys were read. {"id":3} clears only 0x1, which gives
        // 0xfffffffe, so the reflective constructor fills name and isSelected with their null
        // defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return Languages(
                id = id,
                name = name,
                isSelected = isSelected
            )
        }
        val localConstructor: Constructor<Languages> = constructorRef ?: Languages::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments follow the declared parameter order. The mask tells the constructor which
        // of id, name and isSelected to default, and the last null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            name,
            isSelected,
            mask0,
            null
        )
    }

    /**
     * Every property is written, including the nulls; whether those nulls appear in the output is
     * left to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: Languages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
