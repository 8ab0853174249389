/*
 * Converts HRFeedbackSelected to and from a JSON object with seven keys. One nullable Int adapter
 * serves option_id, rating and money_asked, one nullable String adapter serves the three text
 * keys, and a separate Int adapter serves job_id. fromJson clears a mask bit for each optional key
 * it reads, but clears none for job_id, which has no default and must be present and non-null.
 * When every optional key appeared, the direct constructor runs; otherwise a cached reflective
 * constructor fills the absent ones with their defaults.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import java.io.IOException
import java.lang.reflect.Constructor

class HRFeedbackSelectedJsonAdapter(moshi: Moshi) :
    JsonAdapter<HRFeedbackSelected>() {
    /**
     * Positions in this list are the indexes matched in the when branches of fromJson, so
     * reordering it means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf<String>(
            "option_id",
            "job_id",
            "rating",
            "money_asked",
            "other_reason",
            "nudge_type",
            "source"
        )
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "optionId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, DefaultLcsResponses.NO_ANNOTATIONS, "jobId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "otherReason")

    @Volatile
    private var constructorRef: Constructor<HRFeedbackSelected>? = null
    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(HRFeedbackSelected)") }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HRFeedbackSelected {
        var optionId: Int? = null
        var jobId: Int? = null
        var rating: Int? = null
        var money_asked: Int? = null
        var other_reason: String? = null
        var nudge_type: String? = null
        var source: String? = null
        // Bit i stands for constructor parameter i: 0 optionId, 1 jobId, 2 rating, 3 moneyAsked, 4
        // otherReason, 5 nudgeType, 6 source; a set bit means that key was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    optionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // A JSON null for job_id raises unexpectedNull instead of being stored, and this
                // branch clears no mask bit.
                1 -> jobId = this.intAdapter.fromJson(reader) ?: throw TypeUtils.unexpectedNull(
                    "jobId",
                    "job_id",
                    reader
                )

                2 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    money_asked = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    other_reason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    nudge_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff82 leaves only bit 1 (jobId, never cleared) and bits 7 and up set, meaning all
        // six optional keys were read. Example: a body lacking "other_reason" keeps bit 4 set,
        // giving 0xffffff92, so the reflective path runs and otherReason becomes the empty-string
        // default rather than null.
        if (mask0 == 0xffffff82.toInt()) {
            return HRFeedbackSelected(
                optionId = optionId,
                jobId = jobId ?: throw TypeUtils.missingProperty("jobId", "job_id", reader),
                rating = rating,
                moneyAsked = money_asked,
                otherReason = other_reason,
                nudgeType = nudge_type,
                source = source,
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<HRFeedbackSelected>? =
            this.constructorRef ?: HRFeedbackSelected::class.java.getDeclaredConstructor(
                *arrayOf(
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                )
            ).also {
                // Storing the constructor lets later parses skip the reflective lookup, though
                // concurrent first calls may each perform it.
                this.constructorRef = it
            }

        // The slots follow the constructor's parameter types above: the seven properties, then the
        // mask, then null for the marker.
        val values = arrayOfNulls<Any>(9).apply {
            this[0] = optionId
            // The reflective path repeats the job_id check, since it bypasses the check made in
            // the direct call.
            this[1] = jobId ?: throw TypeUtils.missingProperty("jobId", "job_id", reader)
            this[2] = rating
            this[3] = money_asked
            this[4] = other_reason
            this[5] = nudge_type
            this[6] = source
            this[7] = mask0
            this[8] = null
        }
        return localConstructor!!.newInstance(*values)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HRFeedbackSelected?) {
        if (value_ == null) {
            // Null input is rejected here; wrapping the adapter with nullSafe() handles null
            // before this point is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_id")
        nullableIntAdapter.toJson(writer, value_.optionId)
        writer.name("job_id")
        intAdapter.toJson(writer, value_.jobId)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("money_asked")
        nullableIntAdapter.toJson(writer, value_.moneyAsked)
        writer.name("other_reason")
        nullableStringAdapter.toJson(writer, value_.otherReason)
        writer.name("nudge_type")
        nullableStringAdapter.toJson(writer, value_.nudgeType)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

}
