/*
 * Reads and writes a NotificationMetaData as a JSON object whose one key, "map", holds a
 * string-to-string object. fromJson records in mask0 whether "map" was seen. If it was, the
 * primary constructor is called directly. Otherwise the Kotlin defaults constructor is looked up
 * once, cached in constructorRef and called with the mask, so the property takes its declared
 * default.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NotificationMetaData]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class NotificationMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("map")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
        "map")

    /**
     * Set by the first fromJson call that needs the defaults constructor. Two threads racing here
     * may each do the lookup, which only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationMetaData>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(NotificationMetaData)") }

    override fun fromJson(reader: JsonReader): NotificationMetaData {
        var map: Map<String, String>? = null
        // All bits start set, and each key read clears its own bit. Only bit 0 is used here, so
        // mask0 ends as 0xfffffffe when "map" was present and stays -1 when it was not.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    map = nullableMapOfStringStringAdapter.fromJson(reader)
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
        if (mask0 == 0xfffffffe.toInt()) {
            return NotificationMetaData(
                map = map
            )
        }
        // The lookup matches the synthetic constructor Kotlin generates for default arguments: the
        // declared parameters, then the int mask, then the marker, which is passed as null below.
        val localConstructor: Constructor<NotificationMetaData> = constructorRef ?: NotificationMetaData::class.java.getDeclaredConstructor(
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            map,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("map")
        nullableMapOfStringStringAdapter.toJson(writer, value_.map)
        writer.endObject()
    }
}
