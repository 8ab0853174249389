/*
 * Reads and writes the JSON object of one bucket job, made of its five server fields. fromJson
 * matches each key against options, reads it with one of three nested adapters, and clears that
 * key's bit in mask0. When all five keys were seen it calls the plain constructor, and otherwise
 * the reflected defaults constructor cached in constructorRef. The fields set on the device (job,
 * createdAt and the swipe flags) are neither read nor written here, so a parsed FFJob starts with
 * their initial values.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FFJob]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FFJobJsonAdapter(moshi: Moshi) : JsonAdapter<FFJob>() {
    /**
     * Each key's index matches the bit it clears: id 0x1, job_id 0x2, bucket_id 0x4, call_allowed
     * 0x8, source 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "job_id", "bucket_id", "call_allowed", "source")

    /**
     * Shared by id and jobId; the String adapter below is likewise shared by bucketId and source.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "bucketId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "callAllowed")

    @Volatile
    private var constructorRef: Constructor<FFJob>? = null

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(FFJob)") }

    override fun fromJson(reader: JsonReader): FFJob {
        var id: Int? = null
        var jobId: Int? = null
        var bucketId: String? = null
        var callAllowed: Boolean? = null
        var source: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    jobId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    bucketId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    callAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the five low bits cleared. An object without source, for example,
        // leaves 0xfffffff0, so the defaults constructor runs and source takes its default null.
        if (mask0 == 0xffffffe0.toInt()) {
            return FFJob(
                id = id,
                jobId = jobId,
                bucketId = bucketId,
                callAllowed = callAllowed,
                source = source
            )
        }
        // The parameters are the five boxed property types in property order, then the int mask
        // and the marker; if a property is added or reordered, this list must change with it, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<FFJob> = constructorRef ?: FFJob::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            jobId,
            bucketId,
            callAllowed,
            source,
            mask0,
            null
        )
    }

    /**
     * Writes all five fields in key order; a writer with serializeNulls off drops the name of each
     * null one.
     */
    override fun toJson(writer: JsonWriter, value_: FFJob?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("job_id")
        nullableIntAdapter.toJson(writer, value_.jobId)
        writer.name("bucket_id")
        nullableStringAdapter.toJson(writer, value_.bucketId)
        writer.name("call_allowed")
        nullableBooleanAdapter.toJson(writer, value_.callAllowed)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
