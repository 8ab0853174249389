/*
 * Reads the job-types section object into a TypeOfJobsData and writes it back. The JSON key title
 * fills the header property, and items holds the JobType list. fromJson clears a bit of mask0 for
 * each of the two keys. It uses the plain constructor when both keys are present and the cached
 * defaults constructor otherwise. toJson writes items, then title.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [TypeOfJobsData]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class TypeOfJobsDataJsonAdapter(moshi: Moshi) : JsonAdapter<TypeOfJobsData>() {
    /**
     * Index 1 is the key title, which the branch in fromJson stores in header.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "title")

    private val nullableListOfJobTypeAdapter: JsonAdapter<List<JobType>?> = moshi.adapter(Types.newParameterizedType(List::class.java, JobType::class.java), emptySet(),
        "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "header")

    /**
     * Filled on the first object that lacks a key; volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TypeOfJobsData>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(TypeOfJobsData)") }

    override fun fromJson(reader: JsonReader): TypeOfJobsData {
        var items: List<JobType>? = null
        var header: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfJobTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    header = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc means both bits are cleared. A body with items only leaves bit 1 set, so
        // mask0 is 0xfffffffd and header takes its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return TypeOfJobsData(
                items = items,
                header = header
            )
        }
        // The types follow TypeOfJobsData's parameters, items then header, with the Int mask and
        // the marker last.
        val localConstructor: Constructor<TypeOfJobsData> = constructorRef ?: TypeOfJobsData::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            items,
            header,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TypeOfJobsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfJobTypeAdapter.toJson(writer, value_.items)
        // header goes out under the JSON key title, the same key fromJson reads it from.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }
}
