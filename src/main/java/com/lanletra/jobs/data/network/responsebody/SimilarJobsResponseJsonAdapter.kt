/*
 * Converts SimilarJobsResponse to and from JSON, matching six snake_case keys to its properties.
 * fromJson accepts keys in any order and records which ones it saw in a bit mask. It then calls
 * the primary constructor, or the reflectively found and cached Kotlin defaults constructor when
 * any key is missing. toJson writes all six keys back in a fixed order, using the same per-type
 * adapters built once in the constructor.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.Types as DebugFlags
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class SimilarJobsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimilarJobsResponse>() {
    /**
     * The key order here fixes the indices selectName returns, from 0 for jobs to 5 for
     * great_call_count, so the when branches and mask bits in fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobs",
            "job_count", "show_call_apply_upfront", "move_to_similar_page", "ok_call_count",
            "great_call_count")

    private val nullableMutableListOfJobAdapter: JsonAdapter<List<Job>?> =
            moshi.adapter(DebugFlags.newParameterizedType(MutableList::class.java, Job::class.java),
                    DefaultLcsResponses.NO_ANNOTATIONS, "jobs")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            DefaultLcsResponses.NO_ANNOTATIONS, "count")

    /**
     * Both Boolean properties share this adapter, just as both call counts share the Long adapter
     * below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "showCallApplyUpfront")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        DefaultLcsResponses.NO_ANNOTATIONS, "okCallCount")

    public override fun toString(): String = buildString(41){
        append("GeneratedJsonAdapter(SimilarJobsResponse)")
    }

    @Volatile
    private var constructorRef: Constructor<SimilarJobsResponse>? = null

    public override fun fromJson(reader: JsonReader): SimilarJobsResponse {
        var jobs: List<Job>? = null
        var count: Int? = null
        var showCallApplyUpfront: Boolean? = null
        var moveToSimilarPage: Boolean? = null
        var okCallCount: Long? = null
        var greatCallCount: Long? = null

        // All 32 bits start set, and each key read clears its bit (1 for jobs up to 0x20 for
        // great_call_count). This happens even when the JSON value is null, so an explicit null
        // overrides a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jobs = nullableMutableListOfJobAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    showCallApplyUpfront = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    moveToSimilarPage = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    okCallCount = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    greatCallCount = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are skipped to ignore unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning all six keys were seen. If only
        // jobs and job_count came, mask is 0xfffffffc, bits 0x4 to 0x20 stay set, and the else
        // branch runs.
        return if (mask == 0xffffffc0.toInt()) {
            // Every property was present, so the primary constructor can be used
            SimilarJobsResponse(
                    jobs = jobs,
                    count = count,
                    showCallApplyUpfront = showCallApplyUpfront,
                    moveToSimilarPage = moveToSimilarPage,
                    okCallCount = okCallCount,
                    greatCallCount = greatCallCount
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor so missing properties get their defaults
            val localConstructor: Constructor<SimilarJobsResponse> = constructorRef
                    ?: (SimilarJobsResponse::class.java.getDeclaredConstructor(List::class.java, Integer::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java, java.lang.Long::class.java, java.lang.Long::class.java,
                            Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
            // Set mask bits tell the synthetic constructor which arguments to replace with
            // defaults, so a missing ok_call_count yields 0L rather than the local null. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    jobs,
                    count,
                    showCallApplyUpfront,
                    moveToSimilarPage,
                    okCallCount,
                    greatCallCount,
                    mask,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: SimilarJobsResponse?) {
        // Every key is written even for null properties; whether the null ones appear in the
        // output is left to the writer's serializeNulls setting.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("jobs")
        nullableMutableListOfJobAdapter.toJson(writer, value.jobs)
        writer.name("job_count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("show_call_apply_upfront")
        nullableBooleanAdapter.toJson(writer, value.showCallApplyUpfront)
        writer.name("move_to_similar_page")
        nullableBooleanAdapter.toJson(writer, value.moveToSimilarPage)
        writer.name("ok_call_count")
        nullableLongAdapter.toJson(writer, value.okCallCount)
        writer.name("great_call_count")
        nullableLongAdapter.toJson(writer, value.greatCallCount)
        writer.endObject()
    }
}
