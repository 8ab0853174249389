/*
 * Converts JobHighlights to and from JSON objects through Moshi's streaming reader and writer,
 * with one shared adapter for all eleven nested LabelIsSelectedObject values. fromJson matches
 * keys against a prebuilt options table and records in a bit mask which keys it saw. It then
 * builds the result through the normal constructor, or, when some keys were absent, through the
 * reflective default-arguments constructor cached in constructorRef. toJson emits the same eleven
 * keys in the same order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class JobHighlightsJsonAdapter(
        moshi: Moshi
): JsonAdapter<JobHighlights>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * rely on it: index 3, "jd_assets", fills asset and clears bit 8. Reordering this list without
     * the branches would misassign fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "education", "gender", "skills", "jd_assets", "timings", "company_perks", "deposit_reason", "regional_language", "sales_type", "delivery_types", "prior_exp_type")
    /**
     * A single adapter serves every field because all share the same type and no qualifier
     * annotations.
     */
    private val nullableLabelIsSelectedObjectAdapter:
            JsonAdapter<LabelIsSelectedObject?> = moshi.adapter(LabelIsSelectedObject::class.java, emptySet(), "education")

    @Volatile
    private var constructorRef: Constructor<JobHighlights>? = null

    /**
     * Requires the next token to be a JSON object. Absent keys leave a field null because the
     * constructor's defaults are null. A repeated key keeps its last value and just clears the
     * same bit again.
     */
    override fun fromJson(reader: JsonReader): JobHighlights {
        var education: LabelIsSelectedObject? = null
        var gender: LabelIsSelectedObject? = null
        var skills: LabelIsSelectedObject? = null
        var asset: LabelIsSelectedObject? = null
        var timings: LabelIsSelectedObject? = null
        var companyPerks: LabelIsSelectedObject? = null
        var depositReason: LabelIsSelectedObject? = null
        var regionalLanguage: LabelIsSelectedObject? = null
        var salesType: LabelIsSelectedObject? = null
        var deliveryTypes: LabelIsSelectedObject? = null
        var priorExpType: LabelIsSelectedObject? = null
        // Each cleared bit marks a field present in the JSON; the synthetic constructor defaults the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    education = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    // Each branch clears its own bit: index n clears 1 shl n, so bits 0 to 10
                    // track the eleven keys.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    gender = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    skills = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    asset = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    timings = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    companyPerks = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    depositReason = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    regionalLanguage = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    salesType = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    deliveryTypes = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    priorExpType = nullableLabelIsSelectedObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options. skipName and skipValue drop
                    // that member with any nested content, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with the low eleven bits cleared, meaning every key was present, so the
        // plain constructor suffices. If only education and gender arrived, mask0 is 0xfffffffc
        // and the else branch runs with bits 2 to 10 still set.
        return if (mask0 == 0xfffff800.toInt()) {
            JobHighlights(
                    education = education,
                    gender = gender,
                    skills = skills,
                    asset = asset,
                    timings = timings,
                    companyPerks = companyPerks,
                    depositReason = depositReason,
                    regionalLanguage = regionalLanguage,
                    salesType = salesType,
                    deliveryTypes = deliveryTypes,
                    priorExpType = priorExpType
            )
        } else {
            // The lookup signature is the eleven field types, then the Int mask and a
            // DefaultConstructorMarker, matching Kotlin's default-arguments constructor. Each set
            // bit in the mask makes that parameter take its default.
            val localConstructor: Constructor<JobHighlights> = this.constructorRef ?: JobHighlights::class.java.getDeclaredConstructor(
                    LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, LabelIsSelectedObject::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and mask0 decides which of the passed
            // values are replaced by defaults.
            localConstructor.newInstance(
                    education,
                    gender,
                    skills,
                    asset,
                    timings,
                    companyPerks,
                    depositReason,
                    regionalLanguage,
                    salesType,
                    deliveryTypes,
                    priorExpType,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is rejected here rather than written. Keys go out in declaration order, and
     * each field, null or not, is handed to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: JobHighlights?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("education")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.education)
        writer.name("gender")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.gender)
        writer.name("skills")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.skills)
        writer.name("jd_assets")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.asset)
        writer.name("timings")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.timings)
        writer.name("company_perks")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.companyPerks)
        writer.name("deposit_reason")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.depositReason)
        writer.name("regional_language")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.regionalLanguage)
        writer.name("sales_type")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.salesType)
        writer.name("delivery_types")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.deliveryTypes)
        writer.name("prior_exp_type")
        nullableLabelIsSelectedObjectAdapter.toJson(writer, value.priorExpType)
        writer.endObject()
    }

    /**
     * buildString(35) only presizes the builder; the result is fixed text naming JobHighlights.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JobHighlights").append(')')
    }
}
