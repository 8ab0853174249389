/*
 * Converts LocalityJobsData to and from a JSON object for Moshi. The LocalityFilterArrayItem list
 * goes through a Moshi list adapter for that element type and the header through a string adapter,
 * both built once in the constructor. fromJson gathers both values before building the result;
 * toJson writes "items" then "title".
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocalityJobsDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocalityJobsData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items", "title")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi decodes each array entry with
     * the LocalityFilterArrayItem adapter.
     */
    private val nullableListOfLocalityFilterArrayItemAdapter: JsonAdapter<List<LocalityFilterArrayItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LocalityFilterArrayItem::class.java),
            emptySet(),
            "items"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "header")

    override fun fromJson(reader: JsonReader): LocalityJobsData {
        var items: List<LocalityFilterArrayItem>? = null
        var header: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = nullableListOfLocalityFilterArrayItemAdapter.fromJson(reader)
                1 -> header = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocalityJobsData(items, header)
    }

    override fun toJson(writer: JsonWriter, value: LocalityJobsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items"); nullableListOfLocalityFilterArrayItemAdapter.toJson(writer, value.items)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.header)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalityJobsData)"
}
