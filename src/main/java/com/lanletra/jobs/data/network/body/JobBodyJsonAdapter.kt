/*
 * Converts JobBody to and from JSON for Moshi. fromJson reads keys in any order, matches each
 * against options by index, stores the value and clears that key's bit in mask0, skipping keys it
 * does not know. When all fourteen keys were seen it calls the primary constructor; otherwise it
 * calls the constructor Kotlin generates for default arguments, found by reflection and cached in
 * constructorRef, passing mask0 so absent keys get their declared defaults. toJson writes all
 * fourteen keys in a fixed order.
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
import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as DebugFlags

class JobBodyJsonAdapter(moshi: Moshi) : JsonAdapter<JobBody>() {
    /**
     * The position of each name is what selectName returns in fromJson, so this order must match
     * the when branches and the mask bits: name n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("job_type", "page",
        "size", "filter", "title_filters", "distance_filters",
        "contextual_filters", "bus_metro_filters", "keyword", "category",
        "city", "locality", "topMatchJobsOnly", "passed_filters")

    /**
     * One String adapter serves job_type, keyword, city and locality; the last argument names the
     * property in Moshi's lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        DefaultLcsResponses.NO_ANNOTATIONS, "job_type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        DefaultLcsResponses.NO_ANNOTATIONS, "page")

    /**
     * MutableList::class.java and List::class.java are both java.util.List on the JVM, so this and
     * the four list adapters below are the same kind of collection adapter.
     */
    private val nullableMutableListOfFilterItemAdapter: JsonAdapter<MutableList<FilterItem>?>
            = moshi.adapter(DebugFlags.newParameterizedType(MutableList::class.java, FilterItem::class.java),
        DefaultLcsResponses.NO_ANNOTATIONS, "filter")

    private val nullableMutableListOfNullableFilterTitleArrayItemAdapter:
            JsonAdapter<MutableList<FilterTitleArrayItem?>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, FilterTitleArrayItem::class.java),
            DefaultLcsResponses.NO_ANNOTATIONS, "title_filters")

    private val nullableMutableListOfNullableFilterDistanceArrayItemAdapter:
            JsonAdapter<MutableList<FilterDistanceArrayItem?>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, FilterDistanceArrayItem::class.java),
            DefaultLcsResponses.NO_ANNOTATIONS, "distance_filters")

    private val nullableMutableListOfNullableContextualFilterItemAdapter:
            JsonAdapter<MutableList<ContextualFilterItem?>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, ContextualFilterItem::class.java),
            DefaultLcsResponses.NO_ANNOTATIONS, "contextual_filters")

    private val nullableMutableListOfNullableFilterBusMetroArrayItemAdapter:
            JsonAdapter<MutableList<FilterBusMetroArrayItem?>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, FilterBusMetroArrayItem::class.java),
            DefaultLcsResponses.NO_ANNOTATIONS, "bus_metro_filters")

    /**
     * Boxed Boolean: an explicit JSON null sets topMatchJobsOnly to null and clears its bit, so it
     * does not fall back to false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
            .adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "topMatchJobsOnly")

    /**
     * Values are typed Any, so Moshi's Object adapter reads them as maps, lists, strings,
     * booleans, nulls or Doubles; 5 comes back as 5.0.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?>
            = moshi.adapter(DebugFlags.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), DefaultLcsResponses.NO_ANNOTATIONS, "passed_filters")

    /**
     * Volatile so a constructor stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<JobBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JobBody)"

    override fun fromJson(reader: JsonReader): JobBody? {
        var jobType: String? = null
        var page: Int? = null
        var size: Int? = null
        var filter: MutableList<FilterItem>? = null
        var titleFilters: MutableList<FilterTitleArrayItem?>? = null
        var distanceFilters: MutableList<FilterDistanceArrayItem?>? = null
        var contextualFilters: MutableList<ContextualFilterItem?>? = null
        var busMetroFilters: MutableList<FilterBusMetroArrayItem?>? = null
        var keyword: String? = null
        var category: Int? = null
        var city: String? = null
        var locality: String? = null
        var topMatchJobsOnly: Boolean? = null
        var passedFilters: Map<String, Any?>? = null
        // Starts with all 32 bits set; each key read clears its own bit, so a bit still set at the
        // end means that key was absent, since a null local alone cannot tell absent from an
        // explicit JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, however deeply
                    // nested, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jobType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // If a key appears twice the later value wins; clearing a bit that is already
                    // clear changes nothing.
                    page = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    filter = nullableMutableListOfFilterItemAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    titleFilters = nullableMutableListOfNullableFilterTitleArrayItemAdapter.fromJson(reader)
                    // 0x10 is bit 4 for options index 4; the following branches keep bit n equal
                    // to 1 shl n up to 0x2000 for index 13.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    distanceFilters = nullableMutableListOfNullableFilterDistanceArrayItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    contextualFilters = nullableMutableListOfNullableContextualFilterItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    busMetroFilters = nullableMutableListOfNullableFilterBusMetroArrayItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    category = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    topMatchJobsOnly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    passedFilters = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for whatever is
        // reading around it.
        reader.endObject()
        // All fields were present: use the primary constructor; otherwise let the defaults fill in
        return if (mask0 == -16384) {
            @Suppress("UNCHECKED_CAST")
            JobBody(
                job_type = jobType,
                page = page,
                size = size,
                filter = filter,
                title_filters = titleFilters,
                distance_filters = distanceFilters,
                contextual_filters = contextualFilters,
                bus_metro_filters = busMetroFilters,
                keyword = keyword,
                category = category,
                city = city,
                locality = locality,
                topMatchJobsOnly = topMatchJobsOnly,
                passed_filters = passedFilters as Map<String, Any?>?
            )
        } else {
            // Parameter types follow the JVM signature of the default-arguments constructor: the
            // fourteen properties with Int and Boolean as boxed types, then an int of flags and
            // the marker type; the lookup runs only while constructorRef is still null.
            val localConstructor: Constructor<JobBody> = constructorRef ?:
            JobBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, MutableList::class.java,
                List::class.java, List::class.java, List::class.java,
                List::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Map::class.java, Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Each set bit among 0 to 13 in mask0 makes the constructor ignore the null passed for
            // that property and use its default, so a missing topMatchJobsOnly becomes false and a
            // missing page stays null; the final null fills the marker slot.
            localConstructor.newInstance(jobType, page, size, filter, titleFilters,
                distanceFilters, contextualFilters, busMetroFilters,
                keyword, category, city, locality,
                topMatchJobsOnly, passedFilters,
                mask0, null
            )
        }
    }

    /**
     * Every key is written in the order of options; for a null property the writer omits the name
     * unless it is set to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value: JobBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job_type")
        nullableStringAdapter.toJson(writer, value.job_type)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value.size)
        writer.name("filter")
        nullableMutableListOfFilterItemAdapter.toJson(writer, value.filter)
        writer.name("title_filters")
        nullableMutableListOfNullableFilterTitleArrayItemAdapter.toJson(writer, value.title_filters)
        writer.name("distance_filters")
        nullableMutableListOfNullableFilterDistanceArrayItemAdapter.toJson(writer, value.distance_filters)
        writer.name("contextual_filters")
        nullableMutableListOfNullableContextualFilterItemAdapter.toJson(writer, value.contextual_filters)
        writer.name("bus_metro_filters")
        nullableMutableListOfNullableFilterBusMetroArrayItemAdapter.toJson(writer, value.bus_metro_filters)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("category")
        // category carries the Int id and job_type the kind string, the swap the secondary JobBody
        // constructor makes from its arguments.
        nullableIntAdapter.toJson(writer, value.category)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("locality")
        nullableStringAdapter.toJson(writer, value.locality)
        writer.name("topMatchJobsOnly")
        nullableBooleanAdapter.toJson(writer, value.topMatchJobsOnly)
        writer.name("passed_filters")
        // Map values are written by their runtime class through Moshi's Object adapter, so each
        // value's class needs an adapter Moshi can find.
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.passed_filters)
        writer.endObject()
    }
}
