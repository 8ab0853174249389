/*
 * Serializes lists and single entities to JSON text and back through one Moshi instance built with
 * default settings. Each list method builds a parameterized List type with
 * Types.newParameterizedType and requests an adapter on every call, so no adapter is kept in a
 * field. Strings, languages, work experiences and job categories convert in both directions,
 * skills are only written, and the other entities are only read. jsonToQuestions and jsonToJob
 * cast to non-null types, so a "null" document throws there rather than returning null.
 */
package app.util

import com.lanletra.jobs.data.entities.JDSkill
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Languages
import com.lanletra.jobs.data.entities.MissingDetails
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.entities.Resume
import com.lanletra.jobs.data.entities.UpdateAlarm
import com.lanletra.jobs.data.entities.UserLocality
import com.lanletra.jobs.data.entities.UserQualification
import com.lanletra.jobs.data.entities.WorkExperience
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Converts data entities to and from JSON strings with Moshi.
 */
class JsonConverters {

    /**
     * Built with no added adapters, so every conversion below uses Moshi's default handling of the
     * entity classes.
     */
    @JvmField
    val moshi: Moshi = Moshi.Builder().build()

    /**
     * With a non-null list the output is always a JSON array, for example ["a","b"] for
     * listOf("a", "b").
     */
    fun stringsToJson(value: List<String>): String? {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return moshi.adapter<List<String>>(type).toJson(value)
    }

    fun stringsFromJson(json: String?): List<String>? {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter: JsonAdapter<List<String>> = moshi.adapter(type)
        // A null argument returns null without parsing, and the text "null" also decodes to null.
        return if (json != null) adapter.fromJson(json) else null
    }

    /**
     * A null list is written as the text "null", not as "[]".
     */
    fun skillsToJson(value: List<JDSkill>?): String =
        moshi.adapter<List<JDSkill>>(
            Types.newParameterizedType(List::class.java, JDSkill::class.java)
        ).toJson(value)

    /**
     * An empty list writes "[]" and reads back through languagesFromJson as an empty list, which
     * stays distinct from null.
     */
    fun languagesToJson(value: List<Languages>?): String =
        moshi.adapter<List<Languages>>(
            Types.newParameterizedType(List::class.java, Languages::class.java)
        ).toJson(value)

    /**
     * The JSON literal "null", which languagesToJson writes for a null list, reads back as null.
     */
    fun languagesFromJson(json: String): List<Languages>? =
        moshi.adapter<List<Languages>>(
            Types.newParameterizedType(List::class.java, Languages::class.java)
        ).fromJson(json)

    /**
     * The output pairs with workExperiencesFromJson, following the same null and empty-list
     * behavior as languages.
     */
    fun workExperiencesToJson(value: List<WorkExperience>?): String =
        moshi.adapter<List<WorkExperience>>(
            Types.newParameterizedType(List::class.java, WorkExperience::class.java)
        ).toJson(value)

    /**
     * As with languages, a "null" document reads back as null rather than an empty list.
     */
    fun workExperiencesFromJson(json: String): List<WorkExperience>? =
        moshi.adapter<List<WorkExperience>>(
            Types.newParameterizedType(List::class.java, WorkExperience::class.java)
        ).fromJson(json)

    /**
     * The Kotlin signature allows null elements, while the adapter is requested for a List of
     * JobCategory.
     */
    fun jobCategoriesToJson(value: List<JobCategory?>?): String =
        moshi.adapter<List<JobCategory?>>(
            Types.newParameterizedType(List::class.java, JobCategory::class.java)
        ).toJson(value)

    /**
     * Unlike the other entity readers, this one accepts a null string and returns null for it.
     */
    fun jobCategoriesFromJson(json: String?): ArrayList<JobCategory>? {
        val adapter: JsonAdapter<List<JobCategory>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, JobCategory::class.java)
        )
        // Moshi's List adapter builds an ArrayList, which lets this cast succeed; a null result
        // passes through the nullable cast.
        return (if (json != null) adapter.fromJson(json) else null) as ArrayList<JobCategory>?
    }

    // ── Resume ──────────────────────────────────────────────────────────────
    fun resumeFromJson(json: String): Resume? = moshi.adapter(Resume::class.java).fromJson(json)

    // ── Questions ────────────────────────────────────────────────────────────

    fun jsonToQuestions(json: String): ArrayList<QuestionAnswer> =
        moshi.adapter<List<QuestionAnswer>>(
            Types.newParameterizedType(List::class.java, QuestionAnswer::class.java)
        ).fromJson(json) as ArrayList<QuestionAnswer>

    // ── Job ──────────────────────────────────────────────────────────────────
    fun jsonToJob(json: String): Job = moshi.adapter(Job::class.java).fromJson(json) as Job

    // ── MissingDetails ───────────────────────────────────────────────────────
    fun missingDetailsFromJson(json: String): MissingDetails? =
        moshi.adapter(MissingDetails::class.java).fromJson(json)

    // ── UserLocality ─────────────────────────────────────────────────────────
    fun userLocalityFromJson(json: String): UserLocality? =
        moshi.adapter(UserLocality::class.java).fromJson(json)

    // ── UserQualification ────────────────────────────────────────────────────
    fun userQualificationFromJson(json: String): UserQualification? =
        moshi.adapter(UserQualification::class.java).fromJson(json)

    // ── UpdateAlarm ──────────────────────────────────────────────────────────
    fun updateAlarmFromJson(json: String): UpdateAlarm? =
        moshi.adapter(UpdateAlarm::class.java).fromJson(json)
}
