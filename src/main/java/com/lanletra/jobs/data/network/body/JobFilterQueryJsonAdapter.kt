/*
 * Converts JobFilterQuery to and from a JSON object with Moshi, keyed by fifteen property names.
 * The constructor resolves one delegate adapter per value type from the supplied Moshi instance.
 * fromJson selects each key by its index in options, reads it with the matching delegate and
 * clears the matching bit in a mask. It then builds the object with the plain constructor, or,
 * when any key was absent, through a cached reflective constructor that receives the mask. toJson
 * writes all fifteen names in the same order through the same delegates, so the options order, the
 * when branches and the mask bits must be kept in step.
 */
package com.lanletra.jobs.data.network.body

import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as DefaultLcsResponses

import java.lang.reflect.Constructor

import com.squareup.moshi.Types as DebugFlags

import com.squareup.moshi.internal.Util as TypeUtils

class JobFilterQueryJsonAdapter(moshi: Moshi) : JsonAdapter<JobFilterQuery>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson maps index i to
     * bit 1 shl i. For example "keyword" is index 8 and clears 0x100, so reordering this list
     * means changing both the branches and the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "filterJSON",
            "filterTitleJSON", "filterDistanceJSON", "filterBusMetroJSON", "contextualFilterJSON",
            "talraRaTypeCity", "talraRaTypeCategory", "keyword", "locality", "topMatchJobsOnly",
            "passedFilters", "showHeader", "fromTask", "currentLocale")

    /**
     * Shared by type, talraRaTypeCity, keyword and locality.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "type")

    /**
     * Delegates are resolved once here so every fromJson and toJson call reuses them; the last
     * argument names the property and is used by Moshi only in the error message when no adapter
     * can be found.
     */
    private val nullableMutableListOfFilterItemAdapter: JsonAdapter<MutableList<FilterItem>?> =
            moshi.adapter(DebugFlags.newParameterizedType(List::class.java, FilterItem::class.java),
                    DefaultLcsResponses.NO_ANNOTATIONS, "filterJSON")

    private val nullableMutableListOfNullableFilterTitleArrayItemAdapter: JsonAdapter<MutableList<FilterTitleArrayItem?>?>
            = moshi.adapter(DebugFlags.newParameterizedType(List::class.java,
            FilterTitleArrayItem::class.java), DefaultLcsResponses.NO_ANNOTATIONS, "filterTitleJSON")

    private val nullableMutableListOfNullableFilterDistanceArrayItemAdapter: JsonAdapter<MutableList<FilterDistanceArrayItem?>?>
            = moshi.adapter(DebugFlags.newParameterizedType(List::class.java,
            FilterDistanceArrayItem::class.java), DefaultLcsResponses.NO_ANNOTATIONS, "filterDistanceJSON")

    private val nullableMutableListOfNullableFilterBusMetroArrayItemAdapter:
            JsonAdapter<MutableList<FilterBusMetroArrayItem?>?> = moshi.adapter(
            DebugFlags.newParameterizedType(List::class.java,
                    FilterBusMetroArrayItem::class.java), DefaultLcsResponses.NO_ANNOTATIONS,
            "filterBusMetroJSON")

    private val nullableMutableListOfNullableContextualFilterItemAdapter:
            JsonAdapter<MutableList<ContextualFilterItem?>?> = moshi.adapter(
            DebugFlags.newParameterizedType(List::class.java,
                    ContextualFilterItem::class.java), DefaultLcsResponses.NO_ANNOTATIONS,
            "contextualFilterJSON")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "talraRaTypeCategory")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS,
                    "topMatchJobsOnly")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(DebugFlags.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), DefaultLcsResponses.NO_ANNOTATIONS, "passedFilters")

    /**
     * Unlike nullableBooleanAdapter, this one serves non-null properties, so fromJson turns a null
     * result into an unexpectedNull error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, DefaultLcsResponses.NO_ANNOTATIONS,
                    "showHeader")

    /**
     * Used only for currentLocale, whose null result is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "currentLocale")

    @Volatile
    private var constructorRef: Constructor<JobFilterQuery>? = null

    /**
     * Reads one JSON object. Duplicate keys overwrite the earlier value, and a key present with an
     * explicit JSON null still clears its bit, so a nullable property becomes null rather than
     * taking its default.
     */
    override fun fromJson(reader: JsonReader): JobFilterQuery {
        var type: String? = null
        var filterJSON: MutableList<FilterItem>? = null
        var filterTitleJSON: MutableList<FilterTitleArrayItem?>? = null
        var filterDistanceJSON: MutableList<FilterDistanceArrayItem?>? = null
        var filterBusMetroJSON: MutableList<FilterBusMetroArrayItem?>? = null
        var contextualFilterJSON: MutableList<ContextualFilterItem?>? = null
        var talraRaTypeCity: String? = null
        var talraRaTypeCategory: Int? = null
        var keyword: String? = null
        var locality: String? = null
        var topMatchJobsOnly: Boolean? = null
        var passedFilters: Map<String, Any?>? = null
        // showHeader and fromTask start as false only so the locals have a value; when their keys
        // are absent the mask bit stays set and the constructor default is used instead.
        var showHeader: Boolean = false
        var fromTask: Boolean = false
        var currentLocale: String? = null
        // Each read field clears its bit; fields left set fall back to the constructor defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    filterJSON = this.nullableMutableListOfFilterItemAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    filterTitleJSON = this.nullableMutableListOfNullableFilterTitleArrayItemAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    filterDistanceJSON = this.nullableMutableListOfNullableFilterDistanceArrayItemAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    filterBusMetroJSON = this.nullableMutableListOfNullableFilterBusMetroArrayItemAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    contextualFilterJSON = this.nullableMutableListOfNullableContextualFilterItemAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    talraRaTypeCity = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    talraRaTypeCategory = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    keyword = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    locality = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    topMatchJobsOnly = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    passedFilters = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    // A JSON null here is rejected with a JsonDataException naming the property
                    // and the reader path, because showHeader is not nullable.
                    showHeader = this.booleanAdapter.fromJson(reader) ?: throw TypeUtils.unexpectedNull("showHeader", "showHeader", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    fromTask = this.booleanAdapter.fromJson(reader) ?: throw TypeUtils.unexpectedNull("fromTask", "fromTask", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    // Same rule for currentLocale: it may be absent, taking its default, but not
                    // null.
                    currentLocale = this.stringAdapter.fromJson(reader) ?: throw TypeUtils.unexpectedNull("currentLocale", "currentLocale", reader)
                    mask = mask and 0x4000.inv()
                }
                -1 -> {
                    // Keys not in options are dropped: skipName discards the name and skipValue
                    // the whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x8000 is every bit above 14 still set and bits 0 to 14 cleared, which only happens
        // when all fifteen keys were read, so the plain constructor runs without reflection. Since
        // currentLocale was then read, the null check above guarantees the cast holds.
        if (mask == -0x8000) {
            return JobFilterQuery(type, filterJSON, filterTitleJSON, filterDistanceJSON, filterBusMetroJSON, contextualFilterJSON, talraRaTypeCity, talraRaTypeCategory, keyword, locality, topMatchJobsOnly, passedFilters, showHeader, fromTask, currentLocale as String)
        }
        // Any missing key leads here. Example: a body with only keyword and showHeader leaves mask
        // as -1 with 0x100 and 0x1000 cleared, not -0x8000, so the thirteen bits still set tell
        // the constructor to use those defaults. The parameter list must match JobFilterQuery's
        // constructor types in order, followed by the Int mask and the marker type.
        val localConstructor: Constructor<JobFilterQuery> = this.constructorRef
                ?: JobFilterQuery::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, List::class.java, List::class.java, List::class.java,
                        List::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, Boolean::class.javaObjectType,
                        Map::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker parameter; the mask is passed as read, with its bits
        // above the fifteen properties still set.
        return localConstructor.newInstance(type, filterJSON, filterTitleJSON, filterDistanceJSON, filterBusMetroJSON, contextualFilterJSON, talraRaTypeCity, talraRaTypeCategory, keyword, locality, topMatchJobsOnly, passedFilters, showHeader, fromTask, currentLocale, mask, null)
    }

    /**
     * Writes all fifteen properties in options order whatever their values; whether a null
     * property appears as a null entry is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: JobFilterQuery?) {
        // Null is rejected before beginObject, so nothing is written for it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("filterJSON")
        this.nullableMutableListOfFilterItemAdapter.toJson(writer, value_.filterJSON)
        writer.name("filterTitleJSON")
        this.nullableMutableListOfNullableFilterTitleArrayItemAdapter.toJson(writer, value_.filterTitleJSON)
        writer.name("filterDistanceJSON")
        this.nullableMutableListOfNullableFilterDistanceArrayItemAdapter.toJson(writer, value_.filterDistanceJSON)
        writer.name("filterBusMetroJSON")
        this.nullableMutableListOfNullableFilterBusMetroArrayItemAdapter.toJson(writer, value_.filterBusMetroJSON)
        writer.name("contextualFilterJSON")
        this.nullableMutableListOfNullableContextualFilterItemAdapter.toJson(writer, value_.contextualFilterJSON)
        writer.name("talraRaTypeCity")
        this.nullableStringAdapter.toJson(writer, value_.talraRaTypeCity)
        writer.name("talraRaTypeCategory")
        this.nullableIntAdapter.toJson(writer, value_.talraRaTypeCategory)
        writer.name("keyword")
        this.nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("locality")
        this.nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("topMatchJobsOnly")
        this.nullableBooleanAdapter.toJson(writer, value_.topMatchJobsOnly)
        writer.name("passedFilters")
        this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.passedFilters)
        writer.name("showHeader")
        this.booleanAdapter.toJson(writer, value_.showHeader)
        writer.name("fromTask")
        this.booleanAdapter.toJson(writer, value_.fromTask)
        writer.name("currentLocale")
        this.stringAdapter.toJson(writer, value_.currentLocale)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(JobFilterQuery); 36 is only the builder's
     * initial capacity.
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("JobFilterQuery")
        append(')')
    }
}
