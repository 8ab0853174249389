/*
 * Converts between a JSON object with the keys header and image_url and a QuaraVikJobsSection,
 * through Moshi. fromJson walks the object's names and reads each known value with one shared
 * String? adapter. It records in an int mask which keys it saw, then builds the object through the
 * plain constructor if both were seen. Otherwise it uses Kotlin's defaults constructor, which it
 * looks up once by reflection and then keeps. toJson writes both names in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [QuaraVikJobsSection]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class QuaraVikJobsSectionJsonAdapter(moshi: Moshi) : JsonAdapter<QuaraVikJobsSection>() {
    /**
     * The index of each name is its case number in fromJson and its mask bit: header is bit 0,
     * image_url is bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "image_url")

    /**
     * One String? adapter serves both properties, since both have that type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "header")

    @Volatile
    private var constructorRef: Constructor<QuaraVikJobsSection>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(QuaraVikJobsSection)") }

    override fun fromJson(reader: JsonReader): QuaraVikJobsSection {
        var header: String? = null
        var imageUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen, -1 with bits 0 and 1 cleared is 0xfffffffc, so the plain
        // constructor applies. With only header seen, the mask is 0xfffffffe and the reflective
        // path runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return QuaraVikJobsSection(
                header = header,
                imageUrl = imageUrl
            )
        }
        // The parameter types must follow the defaults constructor's order: the two properties,
        // then the int mask, then the marker.
        val localConstructor: Constructor<QuaraVikJobsSection> = constructorRef ?: QuaraVikJobsSection::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            header,
            imageUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuaraVikJobsSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null property is written as null. The writer's serializeNulls setting decides whether
        // that name is kept or dropped.
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
