/*
 * Reads and writes IdLabelObject as a JSON object with the keys "id" and "label". fromJson reads
 * the object once. Each known key goes through a nullable adapter and is noted in a bit mask, and
 * after the object closes the mask picks the plain constructor or the defaults constructor. The
 * defaults constructor is looked up by reflection on first need and kept in constructorRef. toJson
 * writes both keys back in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [IdLabelObject]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class IdLabelObjectJsonAdapter(moshi: Moshi) : JsonAdapter<IdLabelObject>() {
    /**
     * selectName returns the position of the name in this list, so the list order fixes the case
     * numbers 0 and 1 in fromJson and the bit each case clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    @Volatile
    private var constructorRef: Constructor<IdLabelObject>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(IdLabelObject)") }

    override fun fromJson(reader: JsonReader): IdLabelObject {
        var id: Int? = null
        var label: String? = null
        // -1 has all 32 bits set. Bit 0 (0x1) stands for id and bit 1 (0x2) for label.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // A key sent as JSON null still clears its bit, so null is passed for it,
                    // while a missing key gets the constructor default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc is -1 with only bits 0 and 1 cleared, meaning both keys were read. With only
        // "id" sent, the mask is 0xfffffffe and bit 1 is still set, so label comes from its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return IdLabelObject(
                id = id,
                label = label
            )
        }
        // The defaults constructor takes the property values, then the Int mask, then a marker
        // parameter. Two threads may both do the lookup, and each stores an equal constructor.
        val localConstructor: Constructor<IdLabelObject> = constructorRef ?: IdLabelObject::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            label,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdLabelObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named. Whether a null value stays in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
