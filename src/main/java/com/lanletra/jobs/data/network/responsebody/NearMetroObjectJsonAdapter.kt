/*
 * Maps NearMetroObject to and from a JSON object with job_count, header, show and type keys, where
 * header fills the label property. fromJson accepts the keys in any order and clears one mask bit
 * for each key it finds. With all four present it calls the primary constructor. Otherwise it uses
 * the reflective defaults constructor cached in constructorRef, so missing keys take the class
 * defaults. toJson writes the four keys in declaration order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class NearMetroObjectJsonAdapter(moshi: Moshi) : JsonAdapter<NearMetroObject>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "job_count", "header",
        "show", "type"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "jobCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "label")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "show")

    /**
     * Shared across calls and threads, and set once the reflective path first runs.
     */
    @Volatile
    private var constructorRef: Constructor<NearMetroObject>? = null

    override fun fromJson(reader: JsonReader): NearMetroObject {
        reader.beginObject()
        var mask = -1
        var jobCount: Int? = null
        var label: String? = null
        var show: Boolean? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jobCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    show = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // type reuses the label adapter because both are nullable strings; its bit is
                    // 8.
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }

        reader.endObject()

        // Four cleared bits turn -1 into -16. Without "show" the mask is -5, so bit 2 stays set
        // and show becomes false. "header": null clears bit 1 and yields a null label, not "Near
        // Metro Stand".
        return if (mask == -16) {
            // All properties present, call the primary constructor
            NearMetroObject(jobCount, label, show, type)
        } else {
            // Some properties missing, use the defaults constructor via reflection
            (constructorRef ?: run {
                // Boxed Int and Boolean match the nullable parameters; the primitive Int receives
                // the mask and the marker slot receives null.
                NearMetroObject::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }).newInstance(jobCount, label, show, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NearMetroObject?) {
        if (value == null) {
            // Null input is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job_count")
        nullableIntAdapter.toJson(writer, value.jobCount)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("show")
        nullableBooleanAdapter.toJson(writer, value.show)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 equals 21 + 15 + 1, the length of the resulting text.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("NearMetroObject")
            append(')')
        }
    }
}
