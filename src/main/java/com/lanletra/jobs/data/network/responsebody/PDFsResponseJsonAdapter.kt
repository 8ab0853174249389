/*
 * Converts PDFsResponse to and from a JSON object with Moshi. fromJson reads the keys in any order
 * and notes in a bitmask which ones it saw. It then builds the object with the primary constructor
 * when both keys appeared, or with a cached reflective constructor that applies defaults for the
 * missing ones. toJson writes both keys in a fixed order through one shared String adapter.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PDFsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PDFsResponse>() {
    @Volatile
    private var constructorRef: Constructor<PDFsResponse>? = null

    /**
     * Indexes match the branches in fromJson: 0 is invite_tips and 1 is calling_tips; selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invite_tips", "calling_tips")

    /**
     * One nullable String adapter serves both properties; the last argument names the property for
     * Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "inviteTips")

    override fun fromJson(reader: JsonReader): PDFsResponse {
        reader.beginObject()
        var inviteTips: String? = null
        var callingTips: String? = null
        // Each bit still set marks a property that was absent from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key simply overwrites the earlier value, and the bit is cleared
                    // even for an explicit JSON null, so a null in the payload counts as present.
                    inviteTips = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    callingTips = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and ~1 and ~2 gives -4, so this holds only when both keys were seen. With only
        // invite_tips present the mask is -2, and the path below runs.
        if (mask == -4) {
            return PDFsResponse(inviteTips, callingTips)
        }
        // Use the synthetic defaults constructor so absent properties get their default values
        val constructor = constructorRef
            ?: PDFsResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits in the mask tell the constructor which arguments to replace with defaults, and
        // the trailing null fills the marker parameter.
        return constructor.newInstance(inviteTips, callingTips, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PDFsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values; whether a null pair reaches the output depends
        // on the writer's serializeNulls setting.
        writer.name("invite_tips")
        nullableStringAdapter.toJson(writer, value_.inviteTips)
        writer.name("calling_tips")
        nullableStringAdapter.toJson(writer, value_.callingTips)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PDFsResponse)"
}
