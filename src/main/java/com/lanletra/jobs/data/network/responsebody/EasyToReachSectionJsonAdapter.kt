/*
 * Reads and writes the JSON object of an easy to reach section. fromJson walks the object's keys
 * and hands each known value to a nested adapter fetched once from moshi. It notes in mask0 which
 * keys it saw. It then builds the section with the plain constructor when both keys were seen, and
 * otherwise with a Kotlin defaults constructor found by reflection and cached in constructorRef.
 * toJson writes both properties in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [EasyToReachSection]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class EasyToReachSectionJsonAdapter(moshi: Moshi) : JsonAdapter<EasyToReachSection>() {
    /**
     * selectName returns a key's index in this list, and that index picks its branch and its mask
     * bit: jobs is 0 and bit 0x1, header is 1 and bit 0x2, and -1 stands for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobs", "header")

    private val nullableListOfJobAdapter: JsonAdapter<List<Job>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Job::class.java), emptySet(),
        "jobs")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "header")

    /**
     * Filled on the first fromJson call that misses a key and reused afterwards; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EasyToReachSection>? = null

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(EasyToReachSection)") }

    override fun fromJson(reader: JsonReader): EasyToReachSection {
        var jobs: List<Job>? = null
        var header: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jobs = nullableListOfJobAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so it counts as present and
                    // passes null rather than the default; a repeated key overwrites the earlier
                    // value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 with 0x1 and 0x2 off, which is 0xfffffffc. With only header
        // present the mask is 0xfffffffd, so the code falls through and jobs takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return EasyToReachSection(
                jobs = jobs,
                header = header
            )
        }
        val localConstructor: Constructor<EasyToReachSection> = constructorRef ?: EasyToReachSection::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            jobs,
            header,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: EasyToReachSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobs")
        // With a writer whose serializeNulls is off, a null value also drops its name.
        nullableListOfJobAdapter.toJson(writer, value_.jobs)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }
}
