/*
 * Converts TalraRaResponse, which holds job lists, several filter lists, counts, flags and nested
 * objects, to and from JSON through Moshi. Each of the 17 keys is read and written by a nested
 * adapter obtained once in the constructor, and keys of the same type share one adapter. fromJson
 * records the keys it sees in a 17-bit mask. It uses the plain constructor only when every key
 * appeared, and otherwise uses Kotlin's defaults constructor, found by reflection and cached.
 * toJson writes all 17 keys in the same order as the read table.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.CohortCategoryArrayItem
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterPositionsArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.entities.dashboard.TypeOfJobsData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TalraRaResponse using the snake_case keys below. Every property is nullable, so
 * no key is required in the JSON.
 */
class TalraRaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalraRaResponse>() {
    /**
     * Position in this table is both the index selectName returns and the mask bit number, so
     * inserting a key means renumbering the when branches and bits. Several keys differ from their
     * property names: "filter" goes to filters, "locality_jobs" to localityFilters,
     * "cohort_category_jobs" to categories, and "is_star_match" to isTopMatch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobs", "filter",
            "filter_positions_array", "title_filters", "locality_jobs", "distance_filters",
            "bus_metro_filters", "cohort_category_jobs", "contextual_filters",
            "job_for_all_need_filter", "job_count", "star_match_job_count", "srp_title",
            "is_star_match", "show_call_apply_upfront", "quaravik_data", "company_logo_variant")

    /**
     * The third argument of each moshi.adapter call names the property for Moshi's error
     * reporting; all these lookups happen once, when this adapter is built.
     */
    private val nullableMutableListOfJobAdapter: JsonAdapter<MutableList<Job>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Job::class.java),
        emptySet(), "jobs")

    private val nullableListOfFilterItemAdapter: JsonAdapter<List<FilterItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterItem::class.java),
        emptySet(), "filters")

    private val nullableListOfFilterPositionsArrayItemAdapter: JsonAdapter<List<FilterPositionsArrayItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterPositionsArrayItem::class.java),
        emptySet(), "filterPositionsArrayItem")

    private val nullableListOfFilterTitleArrayItemAdapter: JsonAdapter<List<FilterTitleArrayItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterTitleArrayItem::class.java),
        emptySet(), "titleFilters")

    private val nullableListOfLocalityFilterArrayItemAdapter: JsonAdapter<List<LocalityFilterArrayItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocalityFilterArrayItem::class.java),
        emptySet(), "localityFilters")

    private val nullableListOfFilterDistanceArrayItemAdapter: JsonAdapter<List<FilterDistanceArrayItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterDistanceArrayItem::class.java),
        emptySet(), "distanceFilters")

    private val nullableListOfFilterBusMetroArrayItemAdapter: JsonAdapter<List<FilterBusMetroArrayItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterBusMetroArrayItem::class.java),
        emptySet(), "busMetroFilters")

    private val nullableListOfCohortCategoryArrayItemAdapter: JsonAdapter<List<CohortCategoryArrayItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CohortCategoryArrayItem::class.java),
        emptySet(), "categories")

    private val nullableListOfContextualFilterItemAdapter: JsonAdapter<List<ContextualFilterItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContextualFilterItem::class.java),
        emptySet(), "contextualFilters")

    private val nullableTypeOfJobsDataAdapter: JsonAdapter<TypeOfJobsData?> =
        moshi.adapter(TypeOfJobsData::class.java, emptySet(), "jobForAllNeedFilter")

    /**
     * Shared by job_count and star_match_job_count; it reads a JSON number or null into a boxed
     * Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "jobCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "srpTitle")

    /**
     * One instance serves is_star_match, show_call_apply_upfront and company_logo_variant.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTopMatch")

    private val nullableQuaraVikDataAdapter: JsonAdapter<QuaraVikData?> =
        moshi.adapter(QuaraVikData::class.java, emptySet(), "quaraVikData")

    /**
     * Filled on the first read that lacks any key and reused afterwards; the volatile write lets
     * other threads see it, and two threads racing here both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TalraRaResponse>? = null

    override fun fromJson(reader: JsonReader): TalraRaResponse {
        // Each bit cleared marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()
        // Locals hold the values until the object ends, because the constructor needs them all at
        // once. A key never seen leaves its local null, but its mask bit stays set, so the
        // constructor supplies the default instead.
        var jobs: MutableList<Job>? = null
        var filters: List<FilterItem>? = null
        var filterPositionsArrayItem: List<FilterPositionsArrayItem>? = null
        var titleFilters: List<FilterTitleArrayItem>? = null
        var localityFilters: List<LocalityFilterArrayItem>? = null
        var distanceFilters: List<FilterDistanceArrayItem>? = null
        var busMetroFilters: List<FilterBusMetroArrayItem>? = null
        var categories: List<CohortCategoryArrayItem>? = null
        var contextualFilters: List<ContextualFilterItem>? = null
        var jobForAllNeedFilter: TypeOfJobsData? = null
        var jobCount: Int? = null
        var starMatchJobCount: Int? = null
        var srpTitle: String? = null
        var isTopMatch: Boolean? = null
        var showCallApplyUpfront: Boolean? = null
        var quaraVikData: QuaraVikData? = null
        var companyLogoVariant: Boolean? = null
        while (reader.hasNext()) {
            // Known names map to 0 through 16. A repeated key is read again and the later value
            // wins, with its bit already cleared.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the table are skipped along with their whole value, nested
                    // objects included, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here yields null and still clears bit 0, so jobs ends up null
                    // rather than taking the declared default.
                    jobs = this.nullableMutableListOfJobAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    filters = this.nullableListOfFilterItemAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    filterPositionsArrayItem = this.nullableListOfFilterPositionsArrayItemAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    titleFilters = this.nullableListOfFilterTitleArrayItemAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    localityFilters = this.nullableListOfLocalityFilterArrayItemAdapter.fromJson(reader)
                    // From here the bits are written in hex: 0x10 is bit 4, continuing up to
                    // 0x10000 for bit 16.
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    distanceFilters = this.nullableListOfFilterDistanceArrayItemAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    busMetroFilters = this.nullableListOfFilterBusMetroArrayItemAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    categories = this.nullableListOfCohortCategoryArrayItemAdapter.fromJson(reader)
                    mask = mask and (0x80.inv())
                }
                8 -> {
                    contextualFilters = this.nullableListOfContextualFilterItemAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }
                9 -> {
                    jobForAllNeedFilter = this.nullableTypeOfJobsDataAdapter.fromJson(reader)
                    mask = mask and (0x200.inv())
                }
                10 -> {
                    jobCount = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x400.inv())
                }
                11 -> {
                    starMatchJobCount = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x800.inv())
                }
                12 -> {
                    srpTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1000.inv())
                }
                13 -> {
                    isTopMatch = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0x2000.inv())
                }
                14 -> {
                    showCallApplyUpfront = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0x4000.inv())
                }
                15 -> {
                    // The nested object is parsed by the QuaraVikData adapter, and any exception
                    // it throws propagates out of fromJson.
                    quaraVikData = this.nullableQuaraVikDataAdapter.fromJson(reader)
                    mask = mask and (0x8000.inv())
                }
                16 -> {
                    companyLogoVariant = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0x10000.inv())
                }
            }
        }
        // Consumes the closing brace; the object is built only after it.
        reader.endObject()
        // All fields present: use the primary constructor; otherwise the synthetic defaults constructor
        if (mask == 0xfffe0000.toInt()) {
            // 0xfffe0000 is -1 with bits 0 to 16 cleared, meaning all 17 keys were seen, so no
            // parameter needs a default.
            return TalraRaResponse(jobs, filters, filterPositionsArrayItem, titleFilters,
                    localityFilters, distanceFilters, busMetroFilters, categories, contextualFilters,
                    jobForAllNeedFilter, jobCount, starMatchJobCount, srpTitle, isTopMatch,
                    showCallApplyUpfront, quaraVikData, companyLogoVariant)
        } else {
            // This parameter list must match the defaults constructor exactly: the 17 property
            // types in declaration order, then the int mask, then the marker type. Reordering or
            // adding properties in TalraRaResponse means updating this list and the newInstance
            // arguments together.
            val constructorRef = this.constructorRef
                    ?: TalraRaResponse::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    TypeOfJobsData::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    QuaraVikData::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
            }
            // If only "jobs" and "job_count" arrive, the mask is -1 minus 1 minus 0x400, i.e.
            // 0xfffffbfe. Bits 1 to 9 and 11 to 16 are still set, so those 15 parameters take
            // their declared defaults and the nulls passed for them are ignored. The trailing null
            // fills the marker parameter.
            val newInstance = constructorRef.newInstance(jobs, filters, filterPositionsArrayItem,
                    titleFilters, localityFilters, distanceFilters, busMetroFilters, categories,
                    contextualFilters, jobForAllNeedFilter, jobCount, starMatchJobCount, srpTitle,
                    isTopMatch, showCallApplyUpfront, quaraVikData, companyLogoVariant, mask, null)
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: TalraRaResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in table order, with each property value, null included, handed to
        // its nested adapter; the names are the same ones fromJson looks for.
        writer.beginObject()
        writer.name("jobs")
        this.nullableMutableListOfJobAdapter.toJson(writer, value.jobs)
        writer.name("filter")
        this.nullableListOfFilterItemAdapter.toJson(writer, value.filters)
        writer.name("filter_positions_array")
        this.nullableListOfFilterPositionsArrayItemAdapter.toJson(writer,
                value.filterPositionsArrayItem)
        writer.name("title_filters")
        this.nullableListOfFilterTitleArrayItemAdapter.toJson(writer, value.titleFilters)
        writer.name("locality_jobs")
        this.nullableListOfLocalityFilterArrayItemAdapter.toJson(writer, value.localityFilters)
        writer.name("distance_filters")
        this.nullableListOfFilterDistanceArrayItemAdapter.toJson(writer, value.distanceFilters)
        writer.name("bus_metro_filters")
        this.nullableListOfFilterBusMetroArrayItemAdapter.toJson(writer, value.busMetroFilters)
        writer.name("cohort_category_jobs")
        this.nullableListOfCohortCategoryArrayItemAdapter.toJson(writer, value.categories)
        writer.name("contextual_filters")
        this.nullableListOfContextualFilterItemAdapter.toJson(writer, value.contextualFilters)
        writer.name("job_for_all_need_filter")
        this.nullableTypeOfJobsDataAdapter.toJson(writer, value.jobForAllNeedFilter)
        writer.name("job_count")
        this.nullableIntAdapter.toJson(writer, value.jobCount)
        writer.name("star_match_job_count")
        this.nullableIntAdapter.toJson(writer, value.starMatchJobCount)
        writer.name("srp_title")
        this.nullableStringAdapter.toJson(writer, value.srpTitle)
        writer.name("is_star_match")
        // The isTopMatch property goes out under is_star_match, the same key it is read from.
        this.nullableBooleanAdapter.toJson(writer, value.isTopMatch)
        writer.name("show_call_apply_upfront")
        this.nullableBooleanAdapter.toJson(writer, value.showCallApplyUpfront)
        writer.name("quaravik_data")
        this.nullableQuaraVikDataAdapter.toJson(writer, value.quaraVikData)
        writer.name("company_logo_variant")
        this.nullableBooleanAdapter.toJson(writer, value.companyLogoVariant)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the returned text, so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(TalraRaResponse)") }
    }
}
