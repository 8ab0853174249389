/*
 * Turns a JSON object into a Recruiter and back, reading and writing only the "name" key. fromJson
 * walks the object's keys and records in mask0 which ones it saw. When the key was present it
 * calls the plain constructor. Otherwise it calls a defaults constructor, which it finds by
 * reflection once and keeps in constructorRef for later calls. toJson always writes the one key
 * back, whatever its value.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Recruiter]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class RecruiterJsonAdapter(moshi: Moshi) : JsonAdapter<Recruiter>() {
    /**
     * selectName returns the index in this list, so "name" is 0; the when in fromJson and the bit
     * it clears both depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<Recruiter>? = null

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Recruiter)") }

    override fun fromJson(reader: JsonReader): Recruiter {
        var name: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present and replaces the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, reached only when "name" was read; an empty object
        // {} leaves mask0 at -1 and takes the reflective path below.
        if (mask0 == 0xfffffffe.toInt()) {
            return Recruiter(
                name = name
            )
        }
        val localConstructor: Constructor<Recruiter> = constructorRef ?: Recruiter::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            name,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Recruiter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
