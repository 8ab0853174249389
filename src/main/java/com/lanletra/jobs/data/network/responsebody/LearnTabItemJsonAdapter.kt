/*
 * Converts LearnTabItem to and from a JSON object with five optional keys. fromJson dispatches
 * each key by its position in the name table to one of three delegate adapters and clears that
 * position's mask bit. The final mask decides between a direct constructor call and the cached
 * reflective default-argument constructor. toJson writes the five keys back under the same names,
 * reading the tag_id property rather than the tagId getter.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as CollectionsUtils
import java.lang.reflect.Constructor

class LearnTabItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LearnTabItem>() {
    /**
     * Positions 0 to 4 select the when branches and mask bits 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_id", "label", "is_selected", "count", "order")

    /**
     * A single Int? adapter serves tag_id, count and order. The last argument only labels Moshi's
     * lookup error messages and has no effect on parsing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "tag_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "label")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "isSelected")


    /**
     * Filled on the first object that misses a key and reused afterwards. It is volatile so that
     * other threads see the stored constructor, and a racing second lookup only stores the same
     * value.
     */
    @Volatile
    private var constructorRef: Constructor<LearnTabItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LearnTabItem)"

    override fun fromJson(reader: JsonReader): LearnTabItem {
        reader.beginObject()
        var tagId: Int? = null
        var label: String? = null
        var isSelected: Boolean? = null
        var count: Int? = null
        var order: Int? = null
        // Each bit still set marks a parameter left at its default value
        var mask: Int = -1

        while (reader.hasNext()) {
            // Branch -1 exists because selectName leaves an unknown name unconsumed, so both the
            // name and its value must be skipped before the next hasNext.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null still clears bit 2, so isSelected is passed as null explicitly
                    // rather than defaulted. Because the default is also null, the result is the
                    // same.
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // With five bits cleared the mask is 0xffffffe0. If "order" is missing it is 0xfffffff0,
        // and the default-argument constructor supplies order.
        return if (mask == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            LearnTabItem(
                tag_id = tagId,
                label = label,
                isSelected = isSelected,
                count = count,
                order = order,
            )
        } else {
            // Parameter types must mirror the five fields in order, followed by the int mask and
            // the marker.
            val localConstructor: Constructor<LearnTabItem> = this@LearnTabItemJsonAdapter.constructorRef ?: run {
                LearnTabItem::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Integer.TYPE,
                    CollectionsUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this@LearnTabItemJsonAdapter.constructorRef = it
                }
            }

            // The argument order must match the parameter types above. The trailing null fills the
            // marker slot, and each set mask bit makes the constructor use that position's default
            // of null.
            localConstructor.newInstance(
                tagId,
                label,
                isSelected,
                count,
                order,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LearnTabItem?,
    ) {
        // Null input throws here; wrap the adapter with nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are always written. Null values are dropped or kept according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tag_id")
        nullableIntAdapter.toJson(writer, value.tag_id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value.isSelected)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.endObject()
    }
}
