/*
 * Reads and writes LocalityItem as a JSON object through Moshi, sending both string fields to one
 * shared string adapter and the job count to a nullable int adapter. fromJson matches keys against
 * options and builds the item after the object closes; toJson writes all three keys in order.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalityItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocalityItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "locality_id",
        "locality",
        "job_count"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null; a fractional
     * number such as 2.5 fails with JsonDataException, while 2.0 reads as 2.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "job_count")

    override fun fromJson(reader: JsonReader): LocalityItem {
        var id: String? = null
        var title: String? = null
        var jobCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> jobCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocalityItem(id, title, jobCount)
    }

    override fun toJson(writer: JsonWriter, value: LocalityItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties come out as JSON null only if the writer serializes nulls; otherwise
        // Moshi drops the key.
        writer.beginObject()
        writer.name("locality_id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("locality"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("job_count"); nullableIntAdapter.toJson(writer, value.job_count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalityItem)"
}
