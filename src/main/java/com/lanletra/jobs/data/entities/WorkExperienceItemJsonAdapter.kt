/*
 * Converts a WorkExperienceItem to and from a JSON object with twelve keys. The first ten keys are
 * constructor parameters, and each clears its own bit in mask0. The last two, "id" and
 * "category_id", are properties declared in the class body: they are read into locals and assigned
 * after construction on both paths. When all ten parameter keys were read, the constructor is
 * called directly. Otherwise a cached reflective defaults constructor receives the mask and fills
 * in the missing ones. Properties not listed here, such as jobTitleId and totalMonths, are neither
 * read nor written.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [WorkExperienceItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class WorkExperienceItemJsonAdapter(moshi: Moshi) : JsonAdapter<WorkExperienceItem>() {
    /**
     * Indexes 0 to 9 run in constructor order and clear bits 0x1 to 0x200; indexes 10 and 11 clear
     * no bit, because the constructor does not take them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("job_title", "company_name", "job_category", "currently_working", "experience", "title", "company", "period", "period_text", "is_current", "id", "category_id")

    /**
     * A single String adapter serves jobTitle, companyName, title, company and periodText; the
     * label names only the first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "jobTitle")

    /**
     * Shared by jobCategory, experience, period, id and categoryId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "jobCategory")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "currentlyWorking")

    /**
     * Unlike the other adapters, this one is for the primitive boolean, because isCurrent is a
     * non-null Boolean with a default of false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isCurrent")

    @Volatile
    private var constructorRef: Constructor<WorkExperienceItem>? = null

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(WorkExperienceItem)") }

    override fun fromJson(reader: JsonReader): WorkExperienceItem {
        var jobTitle: String? = null
        var companyName: String? = null
        var jobCategory: Int? = null
        var currentlyWorking: Boolean? = null
        var experience: Int? = null
        var title: String? = null
        var company: String? = null
        var period: Int? = null
        var periodText: String? = null
        // Held as Boolean? so that "not read" stays distinct from false until construction.
        var isCurrent: Boolean? = null
        var id: Int? = null
        var categoryId: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jobTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    companyName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    jobCategory = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    currentlyWorking = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    experience = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    period = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    periodText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // If the adapter yields null, the read fails with the exception
                    // Util.unexpectedNull builds, which names isCurrent and is_current. The key's
                    // presence with a null value is therefore an error, not a default.
                    isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent", "is_current", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                // These keys clear no mask bit, so their presence never decides which constructor
                // runs.
                10 -> id = nullableIntAdapter.fromJson(reader)
                11 -> categoryId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has the low ten bits cleared, so all ten parameter keys were read. Example:
        // {"title":"Cook","period":12,"id":5} gives -1 & ~0x20 & ~0x80 = 0xffffff5f, so the
        // reflective path runs and id is then set to 5.
        if (mask0 == 0xfffffc00.toInt()) {
            return WorkExperienceItem(
                jobTitle = jobTitle,
                companyName = companyName,
                jobCategory = jobCategory,
                currentlyWorking = currentlyWorking,
                experience = experience,
                title = title,
                company = company,
                period = period,
                periodText = periodText,
                isCurrent = isCurrent!!
            ).also { it.id = id; it.categoryId = categoryId }
        }
        // The list follows the ten constructor parameters, with boxed types for the nullable ones
        // and the primitive boolean for isCurrent, then the int mask and the marker; it must
        // change whenever the constructor does.
        val localConstructor: Constructor<WorkExperienceItem> = constructorRef ?: WorkExperienceItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            jobTitle,
            companyName,
            jobCategory,
            currentlyWorking,
            experience,
            title,
            company,
            period,
            periodText,
            isCurrent ?: false,
            mask0,
            null
        ).also { it.id = id; it.categoryId = categoryId }
    }

    /**
     * Writes all twelve keys in the options order, id and category_id last, including those whose
     * values are null.
     */
    override fun toJson(writer: JsonWriter, value_: WorkExperienceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job_title")
        nullableStringAdapter.toJson(writer, value_.jobTitle)
        writer.name("company_name")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("job_category")
        nullableIntAdapter.toJson(writer, value_.jobCategory)
        writer.name("currently_working")
        nullableBooleanAdapter.toJson(writer, value_.currentlyWorking)
        writer.name("experience")
        nullableIntAdapter.toJson(writer, value_.experience)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("period")
        nullableIntAdapter.toJson(writer, value_.period)
        writer.name("period_text")
        nullableStringAdapter.toJson(writer, value_.periodText)
        writer.name("is_current")
        // isCurrent is non-null, so the primitive adapter always writes true or false here.
        booleanAdapter.toJson(writer, value_.isCurrent)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("category_id")
        nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
