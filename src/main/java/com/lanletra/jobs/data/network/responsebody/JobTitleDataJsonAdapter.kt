/*
 * Converts JobTitleData to and from JSON with Moshi, mapping the keys "options" and "version" to
 * the options and versions properties. fromJson walks the object once, hands each value to a
 * nested adapter and records in a bit mask which keys appeared. It then builds the result with
 * either the plain constructor or the defaults constructor. toJson always writes both keys in the
 * same order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobTitles
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobTitleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JobTitleData>() {
    /**
     * Position in this table is the index selectName returns, so it must match the when branches
     * and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("options", "version")

    private val nullableListOfJobTitlesAdapter: JsonAdapter<List<JobTitles>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, JobTitles::class.java),
        emptySet(), "options")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "versions")

    @Volatile
    private var constructorRef: Constructor<JobTitleData>? = null

    override fun fromJson(reader: JsonReader): JobTitleData {
        // Each bit cleared marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()
        var options: List<JobTitles>? = null
        var versions: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the table are consumed with their values and ignored instead of
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    options = this.nullableListOfJobTitlesAdapter.fromJson(reader)
                    // Bit 0 is for options and bit 1 for versions; with both cleared the mask is
                    // binary ...11111100, i.e. -4. An explicit JSON null still clears the bit, so
                    // it counts as present.
                    mask = mask and (1.inv())
                }
                1 -> {
                    versions = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise the synthetic defaults constructor
        if (mask == -4) {
            return JobTitleData(options, versions)
        } else {
            val constructorRef = this.constructorRef
                    ?: JobTitleData::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        this.constructorRef = it
            }
            // A set bit tells Kotlin's defaults constructor to use the declared default for that
            // parameter: with only "version" present the mask is -2, so bit 0 stays set and
            // options takes its default.
            val newInstance = constructorRef.newInstance(options, versions, mask, null)
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: JobTitleData?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        this.nullableListOfJobTitlesAdapter.toJson(writer, value.options)
        writer.name("version")
        this.nullableIntAdapter.toJson(writer, value.versions)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(JobTitleData)") }
    }
}
