/*
 * Converts between a JSON object and SimilarJobsData. fromJson reads the three known keys through
 * nullable Moshi adapters, skips all others, and clears one mask bit for each known key it sees.
 * If all three keys appeared, it calls the plain constructor; otherwise it calls the reflective
 * defaults constructor, which is cached after first use. toJson always writes the three keys in
 * the order jobs, job_id, header.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.Types as DebugFlags

import java.lang.reflect.Constructor

class SimilarJobsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimilarJobsData>() {

    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobs", "job_id",
        "header")

    private val nullableListOfJobAdapter: JsonAdapter<List<Job>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, Job::class.java),
            DefaultLcsResponses.NO_ANNOTATIONS, "jobs")

    /**
     * Uses the boxed Integer type so that a JSON null can be read as a null jobId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            DefaultLcsResponses.NO_ANNOTATIONS, "jobId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "header")

    @Volatile
    private var constructorRef: Constructor<SimilarJobsData>? = null

    override fun fromJson(reader: JsonReader): SimilarJobsData {
        var jobs: List<Job>? = null
        var jobId: Int? = null
        var header: String? = null
        // Bit 0 stands for jobs, bit 1 for jobId and bit 2 for header; a cleared bit means the key
        // was seen, even if its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jobs = nullableListOfJobAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    jobId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields were read: call the plain constructor, else let the defaults constructor fill the rest
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return SimilarJobsData(jobs, jobId, header)
        } else {
            val localConstructor = constructorRef
            // The parameter types must match the synthetic constructor: the three fields, then the
            // int mask, then the marker class, with Integer rather than int for jobId.
            val constructor = localConstructor
                ?: SimilarJobsData::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }
            // For example, JSON with only "jobs" and "header" leaves mask0 = 0xFFFFFFFA; bit 1 is
            // still set, so jobId takes its default of null. The marker argument is passed as
            // null.
            return constructor.newInstance(jobs, jobId, header, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimilarJobsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobs")
        nullableListOfJobAdapter.toJson(writer, value_.jobs)
        writer.name("job_id")
        nullableIntAdapter.toJson(writer, value_.jobId)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("SimilarJobsData").append(')') }
}
