/*
 * Converts HRFeedbackResponse to and from a JSON object with the keys job_id and is_reported, each
 * read and written through a nullable adapter obtained from the Moshi instance. fromJson clears
 * one mask bit for each key it meets and uses the direct constructor only when both keys appeared.
 * Otherwise it calls the reflective defaults constructor, which is cached in constructorRef after
 * its first lookup. toJson writes both keys in the same order.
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

class HRFeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HRFeedbackResponse>() {
    /**
     * The index order here decides what selectName returns: 0 is job_id and 1 is is_reported.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("job_id", "is_reported"))

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "jobId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "isReported")
    @Volatile
    private var constructorRef: Constructor<HRFeedbackResponse>? = null
    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(HRFeedbackResponse)") }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HRFeedbackResponse {
        var jobId: Int? = null
        var isReported: Boolean? = null
        // Bit 0 tracks jobId and bit 1 tracks isReported; a bit that is still set means that key
        // was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jobId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isReported = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // With both keys seen, -1 with bits 0 and 1 cleared is 0xfffffffc. With only job_id the
        // mask is 0xfffffffe and the reflective path runs; because both defaults are null, the
        // result matches the direct call.
        if (mask0 == 0xfffffffc.toInt()) {
            return HRFeedbackResponse(
                jobId = jobId,
                isReported = isReported,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<HRFeedbackResponse>? =
                this.constructorRef ?: HRFeedbackResponse::class.java.getDeclaredConstructor(
                    *arrayOf(
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor!!.newInstance(jobId, isReported, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HRFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job_id")
        nullableIntAdapter.toJson(writer, value_.jobId)
        writer.name("is_reported")
        nullableBooleanAdapter.toJson(writer, value_.isReported)
        writer.endObject()
    }

}
