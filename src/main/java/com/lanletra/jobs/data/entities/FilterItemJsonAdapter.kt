/*
 * Converts FilterItem to and from JSON with six keys, including a nested list of FilterOptionsItem
 * that is handled by a list adapter from Moshi. fromJson reads the keys in any order into locals
 * and marks each one seen by clearing a bit of mask0. It then builds the item directly when all
 * six were present, or passes the mask to a reflective defaults constructor cached in
 * constructorRef. toJson writes the six keys in declaration order. isSelected is a var, so the
 * written value is whatever it holds at that moment.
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
 * [JsonAdapter] for [FilterItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FilterItemJsonAdapter(moshi: Moshi) : JsonAdapter<FilterItem>() {
    /**
     * These indices, key 0 through options 5, become both the when branches and the mask bits 1
     * through 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "filter_name", "type", "is_selected", "options")

    /**
     * One adapter is shared by the four String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "key")

    /**
     * A boxed Boolean, so is_selected may be JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSelected")

    /**
     * Types.newParameterizedType builds List<FilterOptionsItem>, so Moshi returns a list adapter
     * that parses each element with the FilterOptionsItem adapter.
     */
    private val nullableListOfFilterOptionsItemAdapter: JsonAdapter<List<FilterOptionsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterOptionsItem::class.java), emptySet(),
        "options")

    @Volatile
    private var constructorRef: Constructor<FilterItem>? = null

    /**
     * The capacity 32 is the label's exact length.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(FilterItem)") }

    override fun fromJson(reader: JsonReader): FilterItem {
        var key: String? = null
        var title: String? = null
        var filterName: String? = null
        var type: String? = null
        var isSelected: Boolean? = null
        var options: List<FilterOptionsItem>? = null
        // All ones at the start; after all six keys are read, the low six bits are clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is needed because the local list named options shadows the field that
            // holds the key names.
            when (reader.selectName(this.options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    filterName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // A JSON null or a missing key both leave options null, but only a key that is
                    // present clears bit 5.
                    options = nullableListOfFilterOptionsItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means all six keys were present. Example: {"key":"a","options":[]} clears
        // bits 0 and 5, giving 0xffffffde, so title, filterName, type and isSelected come from the
        // defaults constructor.
        if (mask0 == 0xffffffc0.toInt()) {
            return FilterItem(
                key = key,
                title = title,
                filterName = filterName,
                type = type,
                isSelected = isSelected,
                options = options
            )
        }
        // List::class.java is the erased type of the options parameter; the int mask and the
        // marker type come after the six properties.
        val localConstructor: Constructor<FilterItem> = constructorRef ?: FilterItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask marks which arguments get their defaults, and the final null fills the marker.
        return localConstructor.newInstance(
            key,
            title,
            filterName,
            type,
            isSelected,
            options,
            mask0,
            null
        )
    }

    /**
     * A null FilterItem throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: FilterItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("filter_name")
        nullableStringAdapter.toJson(writer, value_.filterName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("options")
        // The options list is written as a JSON array through the list adapter, each element via
        // the FilterOptionsItem adapter.
        nullableListOfFilterOptionsItemAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
