/*
 * Converts between UnreadCountBody and a JSON object with a single count key, through Moshi's
 * boxed Int adapter, so a JSON null stays null. fromJson notes in a mask whether count appeared
 * and picks a constructor from that. toJson writes the one key.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UnreadCountBody]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class UnreadCountBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadCountBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * Int::class.javaObjectType is the boxed Integer, which lets the nullable adapter return null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "count")

    @Volatile
    private var constructorRef: Constructor<UnreadCountBody>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(UnreadCountBody)") }

    override fun fromJson(reader: JsonReader): UnreadCountBody {
        var count: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A present key clears bit 0 even when its value is null, so an explicit null
                    // reaches the object as null.
                    count = nullableIntAdapter.fromJson(reader)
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
        // 0xfffffffe is -1 with bit 0 cleared, meaning count was present. When count is absent the
        // mask stays -1, and the defaults constructor fills count.
        if (mask0 == 0xfffffffe.toInt()) {
            return UnreadCountBody(
                count = count
            )
        }
        // The constructor is looked up on first need and stored in the volatile field. Its
        // parameter types are the boxed count, the int mask and the marker, in that order.
        val localConstructor: Constructor<UnreadCountBody> = constructorRef ?: UnreadCountBody::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The final null is passed for the marker parameter.
        return localConstructor.newInstance(
            count,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnreadCountBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
