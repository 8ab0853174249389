/*
 * Converts between DashboardJobsResponseItem and a JSON object whose eight keys are each optional.
 * fromJson walks the object once and sends each recognized key through the options table to a
 * per-type adapter built from the shared Moshi instance. Each key it sees clears one bit of a
 * mask. Afterwards the mask picks either the ordinary constructor or a default-argument
 * constructor that is found by reflection and cached in constructorRef. toJson emits the same
 * eight keys in the same order, so its output uses the names fromJson reads.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as TypeUtils

/**
 * Generated Moshi JsonAdapter for [DashboardJobsResponseItem].
 *
 * Handles API response keys including "jobs_available_in_city", "EASY_TO_REACH_SECTION",
 * "QUARAVIK_SECTION", and "NEAR_BY_JOB_SECTION_CITIES".
 */
class DashboardJobsResponseItemJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<DashboardJobsResponseItem>() {

    /**
     * A key's position in this list is the index selectName returns and the when branch that
     * handles it; the bit cleared for key i is 1 shl i.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "NEAR_BY_JOB_SECTION",
            "CATEGORY_WISE_SECTION",
            "JOBS_FOR_ALL_NEEDS_SECTION",
            "APPLY_JOB_SECTION",
            "jobs_available_in_city",
            "EASY_TO_REACH_SECTION",
            "QUARAVIK_SECTION",
            "NEAR_BY_JOB_SECTION_CITIES"
        )

    // fields mapping (same order)
    private val nullableNEARBYJOBSECTIONAdapter: JsonAdapter<NEARBYJOBSECTION?> = moshi.adapter(
        NEARBYJOBSECTION::class.java, emptySet(), "NEAR_BY_JOB_SECTION"
    )
    private val nullableCATEGORYWISESECTIONAdapter: JsonAdapter<CATEGORYWISESECTION?> = moshi.adapter(
        CATEGORYWISESECTION::class.java, emptySet(), "CATEGORY_WISE_SECTION"
    )
    private val nullableJOBSFORALLNEEDSSECTIONAdapter: JsonAdapter<JOBSFORALLNEEDSSECTION?> = moshi.adapter(
        JOBSFORALLNEEDSSECTION::class.java, emptySet(), "JOBS_FOR_ALL_NEEDS_SECTION"
    )
    private val nullableAPPLYJOBSECTIONAdapter: JsonAdapter<APPLYJOBSECTION?> = moshi.adapter(
        APPLYJOBSECTION::class.java, emptySet(), "APPLY_JOB_SECTION"
    )
    /**
     * javaObjectType requests the boxed Boolean adapter, which accepts JSON null; the primitive
     * boolean adapter would throw on null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "jobsAvailableInCity"
    )
    private val nullableEasyToReachSectionAdapter: JsonAdapter<EasyToReachSection?> = moshi.adapter(
        EasyToReachSection::class.java, emptySet(), "EASY_TO_REACH_SECTION"
    )
    private val nullableQuaraVikJobsSectionAdapter: JsonAdapter<QuaraVikJobsSection?> = moshi.adapter(
        QuaraVikJobsSection::class.java, emptySet(), "QUARAVIK_SECTION"
    )
    private val nullableNearByJobsCitiesAdapter: JsonAdapter<NearByJobsCities?> = moshi.adapter(
        NearByJobsCities::class.java, emptySet(), "NEAR_BY_JOB_SECTION_CITIES"
    )

    /**
     * Filled on the first decode that lacks a key and reused afterwards; volatile publishes it to
     * other threads, and a concurrent first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<DashboardJobsResponseItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DashboardJobsResponseItem)"

    /**
     * Reads one JSON object whose keys may arrive in any order; a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): DashboardJobsResponseItem {
        reader.beginObject()
        var nearByJobSection: NEARBYJOBSECTION? = null
        var categoryWiseSection: CATEGORYWISESECTION? = null
        var jobsForAllNeedsSection: JOBSFORALLNEEDSSECTION? = null
        var applyJobSection: APPLYJOBSECTION? = null
        var jobsAvailableInCity: Boolean? = null
        var easyToReachSection: EasyToReachSection? = null
        var quaravikSection: QuaraVikJobsSection? = null
        var nearByJobSectionCities: NearByJobsCities? = null

        // Every bit is set at the start, and a key clears its bit even when its value is JSON
        // null, so an explicit null replaces the default instead of selecting it.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key leaves the reader on the name, so both the name and its
                    // value, however deeply nested, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Each nested section is decoded by its own adapter, which consumes the whole
                    // value before the loop reads the next name.
                    nearByJobSection = nullableNEARBYJOBSECTIONAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    categoryWiseSection = nullableCATEGORYWISESECTIONAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    jobsForAllNeedsSection = nullableJOBSFORALLNEEDSSECTIONAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    applyJobSection = nullableAPPLYJOBSECTIONAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    // A null value leaves jobsAvailableInCity null, while a non-boolean value
                    // makes the adapter throw and ends the whole decode.
                    jobsAvailableInCity = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    easyToReachSection = nullableEasyToReachSectionAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    quaravikSection = nullableQuaraVikJobsSectionAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    nearByJobSectionCities = nullableNearByJobsCitiesAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // -256 is -1 with the eight low bits cleared, meaning all keys were present. For example,
        // a body with only "QUARAVIK_SECTION" gives -1 & ~0x40 = -65, so the other seven properties
        // take their defaults.
        return if (mask == -256) {
            // Reached only when all eight keys were present, so no defaults are needed and no
            // reflection happens.
            DashboardJobsResponseItem(
                NEAR_BY_JOB_SECTION = nearByJobSection,
                CATEGORY_WISE_SECTION = categoryWiseSection,
                JOBS_FOR_ALL_NEEDS_SECTION = jobsForAllNeedsSection,
                APPLY_JOB_SECTION = applyJobSection,
                jobsAvailableInCity = jobsAvailableInCity,
                EASY_TO_REACH_SECTION = easyToReachSection,
                QUARAVIK_SECTION = quaravikSection,
                NEAR_BY_JOB_SECTION_CITIES = nearByJobSectionCities
            )
        } else {
            val localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list must match Kotlin's synthetic constructor exactly: the eight
                // property types in declaration order, an Int mask and the marker class. A
                // mismatch throws NoSuchMethodException on the first decode that reaches this
                // branch.
                val newConstructor =
                    DashboardJobsResponseItem::class.java.getDeclaredConstructor(
                        NEARBYJOBSECTION::class.java,
                        CATEGORYWISESECTION::class.java,
                        JOBSFORALLNEEDSSECTION::class.java,
                        APPLYJOBSECTION::class.java,
                        Boolean::class.javaObjectType,
                        EasyToReachSection::class.java,
                        QuaraVikJobsSection::class.java,
                        NearByJobsCities::class.java,
                        Int::class.javaPrimitiveType,
                        TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = newConstructor
                // Set bits in mask tell the constructor which parameters to replace with their
                // defaults, and the trailing null fills the marker parameter, which carries no
                // value.
                newConstructor.newInstance(
                    nearByJobSection,
                    categoryWiseSection,
                    jobsForAllNeedsSection,
                    applyJobSection,
                    jobsAvailableInCity,
                    easyToReachSection,
                    quaravikSection,
                    nearByJobSectionCities,
                    mask,
                    null
                )
            } else {
                // Later decodes reuse the cached constructor with the same argument order.
                localConstructor.newInstance(
                    nearByJobSection,
                    categoryWiseSection,
                    jobsForAllNeedsSection,
                    applyJobSection,
                    jobsAvailableInCity,
                    easyToReachSection,
                    quaravikSection,
                    nearByJobSectionCities,
                    mask,
                    null
                )
            }
        }
    }

    /**
     * A null value is rejected here; callers that need JSON null wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DashboardJobsResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, in options order; null properties go out as JSON
        // null, or are dropped with their names when the writer does not serialize nulls.
        writer.beginObject()
        writer.name("NEAR_BY_JOB_SECTION")
        nullableNEARBYJOBSECTIONAdapter.toJson(writer, value_.NEAR_BY_JOB_SECTION)

        writer.name("CATEGORY_WISE_SECTION")
        nullableCATEGORYWISESECTIONAdapter.toJson(writer, value_.CATEGORY_WISE_SECTION)

        writer.name("JOBS_FOR_ALL_NEEDS_SECTION")
        nullableJOBSFORALLNEEDSSECTIONAdapter.toJson(writer, value_.JOBS_FOR_ALL_NEEDS_SECTION)

        writer.name("APPLY_JOB_SECTION")
        nullableAPPLYJOBSECTIONAdapter.toJson(writer, value_.APPLY_JOB_SECTION)

        writer.name("jobs_available_in_city")
        nullableBooleanAdapter.toJson(writer, value_.jobsAvailableInCity)

        writer.name("EASY_TO_REACH_SECTION")
        nullableEasyToReachSectionAdapter.toJson(writer, value_.EASY_TO_REACH_SECTION)

        writer.name("QUARAVIK_SECTION")
        nullableQuaraVikJobsSectionAdapter.toJson(writer, value_.QUARAVIK_SECTION)

        writer.name("NEAR_BY_JOB_SECTION_CITIES")
        nullableNearByJobsCitiesAdapter.toJson(writer, value_.NEAR_BY_JOB_SECTION_CITIES)

        writer.endObject()
    }
}
