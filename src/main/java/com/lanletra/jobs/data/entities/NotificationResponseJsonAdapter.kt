/*
 * Reads and writes a NotificationResponse as a JSON object with keys items, meta_data and count.
 * Nested values go through the adapters Moshi supplies for a list of NotificationDataItem, for
 * NotificationMetaData and for a boxed Int, so this adapter only tracks which keys appeared.
 * fromJson clears one mask bit per key seen. It calls the primary constructor when all three keys
 * were present and the cached defaults constructor otherwise. Either way a constructor runs, so
 * notifications starts equal to items.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NotificationResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta_data", "count")

    private val nullableListOfNullableNotificationDataItemAdapter: JsonAdapter<List<NotificationDataItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, NotificationDataItem::class.java), emptySet(),
        "items")

    private val nullableNotificationMetaDataAdapter: JsonAdapter<NotificationMetaData?> = moshi.adapter(NotificationMetaData::class.java, emptySet(),
        "metaData")

    /**
     * javaObjectType asks for the boxed Integer adapter, matching the nullable count property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "count")

    @Volatile
    private var constructorRef: Constructor<NotificationResponse>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(NotificationResponse)") }

    override fun fromJson(reader: JsonReader): NotificationResponse {
        var items: List<NotificationDataItem?>? = null
        var metaData: NotificationMetaData? = null
        var count: Int? = null
        // Bits 0, 1 and 2 stand for items, meta_data and count. Example: a body with only items
        // and count clears bits 0 and 2, leaving 0xfffffffa. That is not 0xfffffff8, so the
        // defaults constructor runs and metaData gets its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    items = nullableListOfNullableNotificationDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    metaData = nullableNotificationMetaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared, so every property came from the JSON
        // and no default is needed.
        if (mask0 == 0xfffffff8.toInt()) {
            return NotificationResponse(
                items = items,
                metaData = metaData,
                count = count
            )
        }
        // The parameter order is the primary constructor's, followed by Int for the mask and the
        // marker class. count uses javaObjectType to match its Int? parameter.
        val localConstructor: Constructor<NotificationResponse> = constructorRef ?: NotificationResponse::class.java.getDeclaredConstructor(
            List::class.java,
            NotificationMetaData::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            items,
            metaData,
            count,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // notifications is @Transient and has no key here, so dropping rows from it does not
        // change what is written; items is written as it came.
        nullableListOfNullableNotificationDataItemAdapter.toJson(writer, value_.items)
        writer.name("meta_data")
        nullableNotificationMetaDataAdapter.toJson(writer, value_.metaData)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
