/*
 * Turns a JSON object into NearByJobsData and back. fromJson reads "jobs" and "header" through
 * nullable Moshi adapters, skips any other key, and uses a bit mask to track which fields
 * appeared. When a field is missing, it builds the object through the Kotlin defaults constructor,
 * which is found by reflection and cached in constructorRef. toJson writes both keys in a fixed
 * order.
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

class NearByJobsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NearByJobsData>() {
    /**
     * Index 0 matches "jobs" and index 1 matches "header"; the when branches in fromJson rely on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobs", "header")

    private val nullableListOfJobAdapter: JsonAdapter<List<Job>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, Job::class.java),
            DefaultLcsResponses.NO_ANNOTATIONS, "jobs")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            DefaultLcsResponses.NO_ANNOTATIONS, "header")

    /**
     * Set on the first fromJson call that misses a field; if two threads race, they only repeat
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NearByJobsData>? = null

    override fun fromJson(reader: JsonReader): NearByJobsData {
        var jobs: List<Job>? = null
        var header: String? = null
        // Starts with all bits set; bit 0 is cleared once "jobs" is read and bit 1 once "header"
        // is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jobs = nullableListOfJobAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown key; its value is skipped so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields were read: call the plain constructor, else let the defaults constructor fill the rest
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return NearByJobsData(jobs, header)
        } else {
            val localConstructor = constructorRef
            val constructor = localConstructor
                ?: NearByJobsData::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }
            // Each set bit marks a parameter that takes its declared default. For example, JSON
            // with only "header" gives mask0 = 0xFFFFFFFD, so bit 0 is still set and jobs defaults
            // to null.
            return constructor.newInstance(jobs, header, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NearByJobsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobs")
        nullableListOfJobAdapter.toJson(writer, value_.jobs)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("NearByJobsData").append(')') }
}
