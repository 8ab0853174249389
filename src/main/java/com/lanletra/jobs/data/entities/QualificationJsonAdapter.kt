/*
 * Reads and writes a Qualification as a JSON object with keys id and name, both nullable. fromJson
 * clears bit 0 of mask0 for id and bit 1 for name. With both keys present it calls the primary
 * constructor. Otherwise it calls the defaults constructor cached in constructorRef, passing the
 * mask so the missing property takes its default of null. qualificationText is derived from name
 * and has no key of its own.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Qualification]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class QualificationJsonAdapter(moshi: Moshi) : JsonAdapter<Qualification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<Qualification>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(Qualification)") }

    override fun fromJson(reader: JsonReader): Qualification {
        var id: Int? = null
        var name: String? = null
        // Example: {"id": 7} clears bit 0 only, leaving 0xfffffffe. That differs from 0xfffffffc,
        // so name comes from the defaults constructor as null, the same value an explicit null
        // would give.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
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
        if (mask0 == 0xfffffffc.toInt()) {
            return Qualification(
                id = id,
                name = name
            )
        }
        // The parameter classes must match the declared property types in order (boxed Integer for
        // id, String for name), followed by the mask int and the marker class. A mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<Qualification> = constructorRef ?: Qualification::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            name,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Qualification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, in the order of options, though fromJson accepts keys in
        // any order.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
