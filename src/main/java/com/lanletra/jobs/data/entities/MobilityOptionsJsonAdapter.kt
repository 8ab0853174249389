/*
 * Reads and writes MobilityOptions as a JSON object with the keys metro_location and bus_location,
 * using one nullable String adapter for both. fromJson skips unknown keys and tracks in a bit mask
 * which of the two keys were present. It uses the plain constructor when both keys were present,
 * or a cached reflective defaults constructor otherwise. toJson throws on a null value and names
 * both keys.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import java.io.IOException
import java.lang.reflect.Constructor

class MobilityOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MobilityOptions>() {

    @Volatile
    private var constructorRef: Constructor<MobilityOptions>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("metro_location", "bus_location")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "metroLocation")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MobilityOptions {
        reader.beginObject()

        // Bit 0 stands for metro_location and bit 1 for bus_location, and a bit that is still set
        // means its key was absent. A repeated key overwrites the earlier value and leaves its bit
        // clear.
        var mask = -1
        var metroLocation: String? = null
        var busLocation: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    metroLocation = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    busLocation = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFFC is the mask with both bits clear. If only bus_location is present, mask is
        // 0xFFFFFFFD, so metroLocation falls back to its default. Because both declared defaults
        // are null, either path gives an equal object.
        if (mask == 0xFFFFFFFC.toInt()) {
            return MobilityOptions(metroLocation, busLocation)
        }

        var ctor = constructorRef
        if (ctor == null) {
            ctor = MobilityOptions::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        return ctor.newInstance(metroLocation, busLocation, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MobilityOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("metro_location")
        nullableStringAdapter.toJson(writer, value.metroLocation)

        writer.name("bus_location")
        nullableStringAdapter.toJson(writer, value.busLocation)

        writer.endObject()
    }

    override fun toString(): String {
        val sb = buildString {
            append("GeneratedJsonAdapter").append('(')
                .append("MobilityOptions").append(')')
        }
        return sb
    }
}
