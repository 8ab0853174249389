/*
 * Reads and writes MetaReportReason as a JSON object with the keys options and version, skipping
 * unknown keys and their values. While parsing, a mask marks which of the two keys appeared. If
 * both appeared, the primary constructor builds the result. Otherwise a reflectively looked-up
 * defaults constructor, cached in constructorRef, builds it, so missing fields get their declared
 * defaults. toJson emits both keys in order and rejects a null value.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.ReportReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetaReportReasonJsonAdapter(moshi: Moshi) : JsonAdapter<MetaReportReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options", "version")

    /**
     * This type lets Moshi supply an adapter that decodes every list element as a ReportReason.
     */
    private val listType = Types.newParameterizedType(List::class.java, ReportReason::class.java)
    private val nullableListOfReportReasonAdapter: JsonAdapter<List<ReportReason>?> =
        moshi.adapter(listType, emptySet(), "options")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<MetaReportReason>? = null

    override fun fromJson(reader: JsonReader): MetaReportReason {

        reader.beginObject()

        var reportOptions: List<ReportReason>? = null
        var version: Int? = null
        // A set bit marks a key not yet read: bit 0 is options and bit 1 is version. Reading only
        // options leaves -2.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null list is kept as null and still marks options as present.
                    reportOptions = nullableListOfReportReasonAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // Only -4 has both bits clear. With a mask of -2, bit 1 is still set, so the defaults
        // constructor gives version its default of null.
        return if (mask == -4) {
            MetaReportReason(reportOptions, version)
        } else {
            // The lookup result is stored in constructorRef, so later calls with a missing key
            // reuse it without reflection.
            val localConstructor: java.lang.reflect.Constructor<MetaReportReason> = constructorRef
                ?: MetaReportReason::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(reportOptions, version, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MetaReportReason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        this.nullableListOfReportReasonAdapter.toJson(writer, value.options)
        writer.name("version")
        this.nullableIntAdapter.toJson(writer, value.version)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MetaReportReason)"
    }
}
