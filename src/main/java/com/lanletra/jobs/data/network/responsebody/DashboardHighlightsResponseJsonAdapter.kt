/*
 * Converts between DashboardHighlightsResponse and a JSON object with four optional keys. fromJson
 * maps each key name through the options table to a branch, decodes its value with a shared string
 * or list-of-string adapter, and clears that key's bit in a mask. The mask then picks the plain
 * constructor or a reflectively found default-argument constructor cached in constructorRef.
 * toJson writes the four keys back in the same order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.Types as DebugFlags

/**
 * Generated Moshi JsonAdapter for `DashboardHighlightsResponse`.
 * Handles deserialization of: { "type": "...", "description": "...", "description_html": "...", "images": [...] }
 */
class DashboardHighlightsResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<DashboardHighlightsResponse>() {

    /**
     * A name's position here is the index selectName returns, and so the when branch in fromJson
     * that stores its value.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "type",
            "description",
            "description_html",
            "images"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    /**
     * Looked up once and then reused; volatile makes the stored constructor visible to other
     * threads, and a concurrent first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<DashboardHighlightsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DashboardHighlightsResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DashboardHighlightsResponse {
        reader.beginObject()
        var type: String? = null
        var description: String? = null
        var descriptionHtml: String? = null
        var images: List<String>? = null
        // Every bit is set at the start, and the keys clear bits 1, 2, 4 and 8 even when their
        // value is JSON null.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    descriptionHtml = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the four low bits cleared, so this branch runs only when all four keys
        // appeared. For {"type":null} the mask is -1 & ~1 = -2: type stays an explicit null and
        // the other three take their defaults.
        return if (mask == -16) {
            DashboardHighlightsResponse(
                type = type,
                description = description,
                descriptionHtml = descriptionHtml,
                images = images
            )
        } else {
            val localConstructor = this.constructorRef
            if (localConstructor == null) {
                // This is Kotlin's synthetic default-argument constructor: set bits in the mask
                // choose the parameters that fall back to defaults, and the trailing null fills
                // the marker parameter.
                val newConstructor = DashboardHighlightsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = newConstructor
                newConstructor.newInstance(type, description, descriptionHtml, images, mask, null)
            } else {
                localConstructor.newInstance(type, description, descriptionHtml, images, mask, null)
            }
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DashboardHighlightsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written as JSON null, or dropped together with their names when the
        // writer does not serialize nulls.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("description_html")
        nullableStringAdapter.toJson(writer, value_.descriptionHtml)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
