/*
 * Converts JobType to and from a JSON object for Moshi. Both directions share two child adapters
 * built once from the Moshi instance: one for every string field and one for the
 * ContextualFilterItem list. Reading fills five locals by key and builds JobType at the end;
 * writing emits the five keys in a fixed order.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JobTypeJsonAdapter(moshi: Moshi) : JsonAdapter<JobType>() {

    /**
     * selectName returns an index into this list, so the order must match the when branches in
     * fromJson; for example "header" gives 2, which sets title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "job_count",
        "img_url",
        "header",
        "type",
        "contextual_filters"
    )

    /**
     * One adapter serves all four string fields; the "count" label only names the field in Moshi's
     * lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "count")

    private val nullableListOfContextualFilterItemAdapter:
        JsonAdapter<List<ContextualFilterItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContextualFilterItem::class.java),
            emptySet(),
            "contextualFilter"
        )

    override fun fromJson(reader: JsonReader): JobType {
        var count: String? = null
        var image: String? = null
        var title: String? = null
        var type: String? = null
        var contextualFilter: List<ContextualFilterItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its variable null, a repeated key overwrites the earlier value,
            // and a JSON null stays null.
            when (reader.selectName(options)) {
                0 -> count = nullableStringAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> contextualFilter = nullableListOfContextualFilterItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JobType(count, image, title, type, contextualFilter)
    }

    override fun toJson(writer: JsonWriter, value: JobType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job_count"); nullableStringAdapter.toJson(writer, value.count)
        writer.name("img_url"); nullableStringAdapter.toJson(writer, value.image)
        writer.name("header"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("type"); nullableStringAdapter.toJson(writer, value.type)
        writer.name("contextual_filters"); nullableListOfContextualFilterItemAdapter.toJson(writer, value.contextualFilter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JobType)"
}
