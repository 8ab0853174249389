/*
 * Reads a home-feed highlight object with the keys type, description, description_html and images
 * into a HighlightItem, and writes one back under the same keys. Three string keys share one
 * nested adapter and images uses a list adapter. fromJson clears one bit of mask0 per key it
 * finds. When all four are found it calls the constructor directly; otherwise it calls the
 * defaults constructor, which it looks up once and caches in constructorRef. toJson always writes
 * the four keys in the order of options.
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
 * [JsonAdapter] for [HighlightItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class HighlightItemJsonAdapter(moshi: Moshi) : JsonAdapter<HighlightItem>() {
    /**
     * The when in fromJson maps the index that selectName returns to a property, so this order and
     * those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "description", "description_html", "images")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "images")

    /**
     * Looked up on the first object that lacks a key; volatile makes a constructor stored by one
     * thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<HighlightItem>? = null

    /**
     * The capacity, 35, is the exact length of the text that is appended.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(HighlightItem)") }

    override fun fromJson(reader: JsonReader): HighlightItem {
        var type: String? = null
        var description: String? = null
        var descriptionHtml: String? = null
        var images: List<String>? = null
        // Every default of HighlightItem is null, so a key sent as JSON null gives the same object
        // as a missing key, even though only the first clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    descriptionHtml = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were found. A body with only type and images leaves bits
        // 1 and 2 set, so mask0 is 0xfffffff6, and description and descriptionHtml take their
        // defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return HighlightItem(
                type = type,
                description = description,
                descriptionHtml = descriptionHtml,
                images = images
            )
        }
        // The argument types must match HighlightItem's parameters in declaration order, followed
        // by the Int mask and the marker.
        val localConstructor: Constructor<HighlightItem> = constructorRef ?: HighlightItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            type,
            description,
            descriptionHtml,
            images,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HighlightItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names match options, so output that keeps its nulls reads back through the
        // direct-constructor path.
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
