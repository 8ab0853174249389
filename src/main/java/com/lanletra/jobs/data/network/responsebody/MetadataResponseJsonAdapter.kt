/*
 * Reads and writes MetadataResponse as a JSON object with eleven known keys, handing each value to
 * a per-type adapter obtained from the Moshi instance at construction. fromJson walks the object
 * once, storing each recognised value in a local and clearing that key's bit in a mask. The mask
 * then decides whether the plain constructor can be used or a reflective constructor must supply
 * defaults for absent keys. toJson writes the same eleven keys in a fixed order. The reflective
 * constructor is looked up on first need and cached in constructorRef, shared by later calls.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MetadataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetadataResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the branch numbers and bit values in fromJson; reordering one without the others
     * would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cities",
        "job_titles",
        "categories",
        "max_allowed_categories",
        "max_allowed_categories_registration",
        "versions",
        "qualifications",
        "skills",
        "search_keywords",
        "reportReason",
        "audio_metadata")

    private val nullableMetaCitiesAdapter: JsonAdapter<MetaCities?> =
        moshi.adapter(MetaCities::class.java, emptySet(), "cities")

    private val nullableJobTitleDataAdapter: JsonAdapter<JobTitleData?> =
        moshi.adapter(JobTitleData::class.java, emptySet(), "jobTitles")

    private val nullableMetaCategoryAdapter: JsonAdapter<MetaCategory?> =
        moshi.adapter(MetaCategory::class.java, emptySet(), "categories")

    /**
     * One Int adapter serves both category limits; javaObjectType requests the boxed Integer
     * adapter, so a JSON null is read as a null Int instead of failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxAllowedCategories")

    private val nullableVersionDataAdapter: JsonAdapter<VersionData?> =
        moshi.adapter(VersionData::class.java, emptySet(), "versions")

    private val nullableMetaQualificationAdapter: JsonAdapter<MetaQualification?> =
        moshi.adapter(MetaQualification::class.java, emptySet(), "qualifications")

    private val nullableMetaSkillsAdapter: JsonAdapter<MetaSkills?> =
        moshi.adapter(MetaSkills::class.java, emptySet(), "skills")

    private val nullableMetaKeywordAdapter: JsonAdapter<MetaKeyword?> =
        moshi.adapter(MetaKeyword::class.java, emptySet(), "keywords")

    private val nullableMetaReportReasonAdapter: JsonAdapter<MetaReportReason?> =
        moshi.adapter(MetaReportReason::class.java, emptySet(), "reportReasons")

    private val nullableMetaAudioAdapter: JsonAdapter<MetaAudio?> =
        moshi.adapter(MetaAudio::class.java, emptySet(), "audioMD")

    /**
     * Caches the constructor that takes a defaults mask. Volatile lets a constructor stored by one
     * thread be seen by others; concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataResponse>? = null

    override fun fromJson(reader: JsonReader): MetadataResponse {
        var cities: MetaCities? = null
        var jobTitles: JobTitleData? = null
        var categories: MetaCategory? = null
        var maxAllowedCategories: Int? = null
        var maxAllowedCategoriesRegistration: Int? = null
        var versions: VersionData? = null
        var qualifications: MetaQualification? = null
        var skills: MetaSkills? = null
        var keywords: MetaKeyword? = null
        var reportReasons: MetaReportReason? = null
        var audioMD: MetaAudio? = null

        // All bits start set. Bit i, from 0x1 for cities up to 0x400 for audio_metadata, is
        // cleared when key i appears, even with an explicit null, so a bit still set among the low
        // eleven means that key was absent.
        var mask = -1;
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to reach the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                // MetaCities?
                0 -> {
                    // A repeated key simply overwrites the earlier value; its bit is already
                    // clear.
                    cities = nullableMetaCitiesAdapter.fromJson(reader)
                    mask = mask and 0x1.inv();
                }

                // JobTitleData?
                1 -> {
                    jobTitles = nullableJobTitleDataAdapter.fromJson(reader)
                    mask = mask and 0x2.inv();
                }

                // MetaCategory?
                2 -> {
                    categories = nullableMetaCategoryAdapter.fromJson(reader)
                    mask = mask and 0x4.inv();
                }

                // Int?
                3 -> {
                    maxAllowedCategories = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv();
                }

                // Int?
                4 -> {
                    maxAllowedCategoriesRegistration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv();
                }

                // VersionData?
                5 -> {
                    versions = nullableVersionDataAdapter.fromJson(reader)
                    mask = mask and 0x20.inv();
                }

                // MetaQualification?
                6 -> {
                    qualifications = nullableMetaQualificationAdapter.fromJson(reader)
                    mask = mask and 0x40.inv();
                }

                // MetaSkills?
                7 -> {
                    skills = nullableMetaSkillsAdapter.fromJson(reader)
                    mask = mask and 0x80.inv();
                }

                // MetaKeyword?
                8 -> {
                    keywords = nullableMetaKeywordAdapter.fromJson(reader)
                    mask = mask and 0x100.inv();
                }

                // MetaReportReason?
                9 -> {
                    reportReasons = nullableMetaReportReasonAdapter.fromJson(reader)
                    mask = mask and 0x200.inv();
                }

                // MetaAudio?
                10 -> {
                    audioMD = nullableMetaAudioAdapter.fromJson(reader)
                    mask = mask and 0x400.inv();
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with only the low eleven bits cleared, meaning every key was present,
        // so all arguments are known and the normal constructor suffices. For example, an object
        // holding only cities and versions leaves mask 0xffffffde, which fails this test and takes
        // the reflective path.
        if(mask == 0xfffff800.toInt()){
            // All parameters with default values are present
            return MetadataResponse(
                cities = cities,
                jobTitles = jobTitles,
                categories = categories,
                maxAllowedCategories = maxAllowedCategories,
                maxAllowedCategoriesRegistration = maxAllowedCategoriesRegistration,
                versions = versions,
                qualifications = qualifications,
                skills = skills,
                keywords = keywords,
                reportReasons = reportReasons,
                audioMD = audioMD
            )
        } else {
            // The defaults constructor takes the eleven values plus an int mask and a
            // DefaultConstructorMarker. Kotlin substitutes the declared default for each parameter
            // whose bit is set, which here yields null for every missing key.
            val localConstructor = constructorRef ?: MetadataResponse::class.java.getDeclaredConstructor(
                MetaCities::class.java,
                JobTitleData::class.java,
                MetaCategory::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                VersionData::class.java,
                MetaQualification::class.java,
                MetaSkills::class.java,
                MetaKeyword::class.java,
                MetaReportReason::class.java,
                MetaAudio::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }

            // Only the low eleven bits of mask correspond to parameters, so its remaining set high
            // bits do not matter. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                cities,
                jobTitles,
                categories,
                maxAllowedCategories,
                maxAllowedCategoriesRegistration,
                versions,
                qualifications,
                skills,
                keywords,
                reportReasons,
                audioMD,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MetadataResponse?) {
        // A null value is rejected rather than written; callers that need a JSON null must wrap
        // this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Keys are written under the same names listed in options, so output read back through
        // fromJson maps to the same fields. Each nested adapter decides how its own null value is
        // written.
        writer.name("cities")
        nullableMetaCitiesAdapter.toJson(writer, value.cities)

        writer.name("job_titles")
        nullableJobTitleDataAdapter.toJson(writer, value.jobTitles)

        writer.name("categories")
        nullableMetaCategoryAdapter.toJson(writer, value.categories)

        writer.name("max_allowed_categories")
        nullableIntAdapter.toJson(writer, value.maxAllowedCategories)

        writer.name("max_allowed_categories_registration")
        nullableIntAdapter.toJson(writer, value.maxAllowedCategoriesRegistration)


        writer.name("versions")
        nullableVersionDataAdapter.toJson(writer, value.versions)

        writer.name("qualifications")
        nullableMetaQualificationAdapter.toJson(writer, value.qualifications)

        writer.name("skills")
        nullableMetaSkillsAdapter.toJson(writer, value.skills)

        writer.name("search_keywords")
        nullableMetaKeywordAdapter.toJson(writer, value.keywords)

        writer.name("reportReason")
        nullableMetaReportReasonAdapter.toJson(writer, value.reportReasons)

        writer.name("audio_metadata")
        nullableMetaAudioAdapter.toJson(writer, value.audioMD)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetadataResponse)"

}
