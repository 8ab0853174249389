/*
 * Reads and writes a NotificationInfo as a JSON object with nine optional keys. fromJson matches
 * each name against options and stores the decoded value in a nine-slot array at the same index.
 * When the object ends, it builds the NotificationInfo from those slots. toJson writes the same
 * nine keys in the same order. Two shared adapters do the value work: one for the seven string
 * keys and one for the two string-list keys.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [NotificationInfo]. Every key is optional; a missing key leaves its property
 * null.
 */
class NotificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationInfo>() {
    /**
     * The position of each name here is the slot index that fromJson stores into and reads back.
     * Reordering or inserting a name must be matched in the when branches and in the constructor
     * call.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "message", "deeplink", "image_url", "text", "id", "job_id", "sections", "image_urls"
    )

    /**
     * The "title" label given to the lookup does not tie this adapter to one key; fromJson and
     * toJson use it for all seven string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sections")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(NotificationInfo)") }

    override fun fromJson(reader: JsonReader): NotificationInfo {
        // Slots left untouched stay null, which equals every property's default, so no mask or
        // defaults constructor is needed. An explicit JSON null gives the same result as a missing
        // key. A repeated key overwrites its slot, so the last occurrence wins.
        val values = arrayOfNulls<Any?>(9)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other name, and leaves an
            // unmatched name unread. The else branch then skips that name and its value.
            when (val index = reader.selectName(options)) {
                in 0..6 -> values[index] = nullableStringAdapter.fromJson(reader)
                7, 8 -> values[index] = nullableListOfStringAdapter.fromJson(reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each slot holds what the adapter chosen by its index range returned, so indexes 0 to 6
        // hold strings and 7 and 8 hold lists. The list casts are unchecked and follow only from
        // that split.
        @Suppress("UNCHECKED_CAST")
        return NotificationInfo(
            title = values[0] as String?,
            message = values[1] as String?,
            deeplink = values[2] as String?,
            imageUrl = values[3] as String?,
            text = values[4] as String?,
            id = values[5] as String?,
            jobId = values[6] as String?,
            sections = values[7] as List<String?>?,
            imageUrls = values[8] as List<String>?
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("job_id")
        nullableStringAdapter.toJson(writer, value_.jobId)
        writer.name("sections")
        @Suppress("UNCHECKED_CAST")
        nullableListOfStringAdapter.toJson(writer, value_.sections as List<String>?)
        writer.name("image_urls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.endObject()
    }
}
