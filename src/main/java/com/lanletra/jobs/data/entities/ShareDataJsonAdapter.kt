/*
 * Converts ShareData to and from a JSON object holding a single "link" key. fromJson notes in
 * mask0 whether "link" was seen. With the key, the data-class constructor is called directly.
 * Without it, it uses the reflective defaults constructor kept in constructorRef. toJson always
 * writes "link", even when its value is null.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ShareData]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class ShareDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShareData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "link")

    @Volatile
    private var constructorRef: Constructor<ShareData>? = null

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(ShareData)") }

    override fun fromJson(reader: JsonReader): ShareData {
        var link: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // "link" maps to 0 and every other key to -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed as well: without it the reader would still stand on the
                    // unknown key's value when selectName runs again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"link":"x","extra":1} clears bit 0 and skips "extra", so mask0 is 0xfffffffe
        // and the direct constructor runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return ShareData(
                link = link
            )
        }
        // The lookup lists the link String, the int mask and the marker class; these must match
        // the defaults constructor's signature.
        val localConstructor: Constructor<ShareData> = constructorRef ?: ShareData::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            link,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        // A null link goes through the nullable adapter; whether the key then shows in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
