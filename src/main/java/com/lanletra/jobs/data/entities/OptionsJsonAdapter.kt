/*
 * Reads and writes an Options as a JSON object with keys id, value, selected and label. fromJson
 * reads each key through a shared Int, String or primitive Boolean adapter and clears that key's
 * mask bit. When all four keys appear it calls the primary constructor; otherwise the cached
 * defaults constructor fills in what was missing. selected is the one non-null property: an
 * explicit null fails, and a missing key falls back to false.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Options]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Options>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "selected", "label")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "value")

    /**
     * Typed for primitive boolean to match the non-null selected property; it is the only adapter
     * here whose null result fromJson refuses.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "selected")

    @Volatile
    private var constructorRef: Constructor<Options>? = null

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Options)") }

    override fun fromJson(reader: JsonReader): Options {
        var id: Int? = null
        var value: String? = null
        // Held as Boolean? so that null can mean the key was never read. The mask, not this null,
        // decides which constructor runs.
        var selected: Boolean? = null
        var label: String? = null
        // Example: {"id": 3, "label": "X"} clears bits 0 and 3, leaving 0xfffffff6. value then
        // becomes null and selected becomes false through the defaults constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // A null here throws a JsonDataException naming the selected property and the
                    // reader's path, so the whole Options read fails.
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffff0 means all four bits were cleared. A present selected is never left null, so
        // the !! below holds on this path.
        if (mask0 == 0xfffffff0.toInt()) {
            return Options(
                id = id,
                value = value,
                selected = selected!!,
                label = label
            )
        }
        val localConstructor: Constructor<Options> = constructorRef ?: Options::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // When bit 2 is still set, the false passed for selected is only a placeholder for the
        // primitive parameter: the defaults constructor applies the declared default instead. When
        // the key was present, its read value is passed.
        return localConstructor.newInstance(
            id,
            value,
            selected ?: false,
            label,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
