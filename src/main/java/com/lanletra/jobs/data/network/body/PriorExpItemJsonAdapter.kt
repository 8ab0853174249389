/*
 * Converts PriorExpItem to and from JSON with Moshi, using three delegate adapters for its
 * nullable Int, Boolean and List<Int> properties. fromJson reads the three keys in any order and
 * tracks in a mask which of the two defaulted properties appeared. It calls the plain constructor
 * when both did, and otherwise a cached reflective constructor that applies the defaults. toJson
 * writes the three names in a fixed order.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as DefaultLcsResponses

import java.lang.reflect.Constructor

import com.squareup.moshi.Types as DebugFlags

import com.squareup.moshi.internal.Util as TypeUtils

class PriorExpItemJsonAdapter(moshi: Moshi) : JsonAdapter<PriorExpItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_id",
            "none_of_these_selected", "prior_exp_ids")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "category_id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS,
                    "noneOfThese")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(DebugFlags.newParameterizedType(List::class.java,
                    Int::class.javaObjectType), DefaultLcsResponses.NO_ANNOTATIONS, "priorExpIds")

    @Volatile
    private var constructorRef: Constructor<PriorExpItem>? = null

    override fun fromJson(reader: JsonReader): PriorExpItem {
        var categoryId: Int? = null
        var noneOfThese: Boolean? = null
        var priorExpIds: List<Int>? = null
        // Fields with defaults clear their bit when read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // category_id has no default in PriorExpItem, so reading it clears no bit; when
                // the key is missing categoryId stays null and is passed as null.
                0 -> categoryId = this.nullableIntAdapter.fromJson(reader)
                1 -> {
                    noneOfThese = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    priorExpIds = this.nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x7 is -1 with bits 1 and 2 cleared, meaning both defaulted keys were read; bit 0 stays
        // set either way. Example: {"category_id":5} leaves mask at -1, so the reflective path
        // supplies the defaults, which in PriorExpItem are null.
        if (mask == -0x7) {
            return PriorExpItem(categoryId, noneOfThese, priorExpIds)
        }
        // Looked up once and cached in constructorRef; the types must match PriorExpItem's three
        // properties in order, followed by the Int mask and the marker.
        val localConstructor: Constructor<PriorExpItem> = this.constructorRef
                ?: PriorExpItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java,
                        Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(categoryId, noneOfThese, priorExpIds, mask, null)
    }

    /**
     * Writes all three names on every call; null values follow the writer's serializeNulls
     * setting, and a null value_ is rejected before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: PriorExpItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        this.nullableIntAdapter.toJson(writer, value_.category_id)
        writer.name("none_of_these_selected")
        this.nullableBooleanAdapter.toJson(writer, value_.noneOfThese)
        writer.name("prior_exp_ids")
        this.nullableListOfIntAdapter.toJson(writer, value_.priorExpIds)
        writer.endObject()
    }

    override fun toString(): kotlin.String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("PriorExpItem")
        append(')')
    }
}
