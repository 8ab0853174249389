/*
 * Reads and writes LocalityFilterArrayItem through the keys id, name, distance and job_count.
 * distance is read as a string, not a number. One nullable String adapter serves id, name and
 * distance, and a nullable Int adapter reads job_count. fromJson clears a mask bit for each key it
 * finds. It then builds the item directly when all four were present, and otherwise through a
 * defaults constructor that it looks up once and keeps in constructorRef.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LocalityFilterArrayItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LocalityFilterArrayItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocalityFilterArrayItem>() {
    /**
     * The indices 0 to 3 line up with the bits 0x1, 0x2, 0x4 and 0x8 in fromJson, so this order
     * and those bits must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "distance", "job_count")

    /**
     * The name "id" is only passed to the lookup; the same adapter also reads and writes name and
     * distance.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "jobCount")

    @Volatile
    private var constructorRef: Constructor<LocalityFilterArrayItem>? = null

    /**
     * The capacity 45 is the exact length of the label.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(LocalityFilterArrayItem)") }

    override fun fromJson(reader: JsonReader): LocalityFilterArrayItem {
        var id: String? = null
        var name: String? = null
        var distance: String? = null
        var jobCount: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    distance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // A job_count value that the Int adapter cannot read as an integer makes it
                    // throw, and the whole item fails to read.
                    jobCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped with its whole value, nested objects included, so
                    // extra server fields do not break the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the four low bits cleared. {"id":"7","name":"A"} clears only 0x1
        // and 0x2, which gives 0xfffffffc, so distance and jobCount take their null defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return LocalityFilterArrayItem(
                id = id,
                name = name,
                distance = distance,
                jobCount = jobCount
            )
        }
        // The parameter types must follow the declared property order: three Strings, then the
        // boxed Int, then the mask and the marker.
        val localConstructor: Constructor<LocalityFilterArrayItem> = constructorRef ?: LocalityFilterArrayItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            name,
            distance,
            jobCount,
            mask0,
            null
        )
    }

    /**
     * Keys are written in declaration order. Each null property is passed to its adapter, which
     * leaves the null handling to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: LocalityFilterArrayItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("job_count")
        nullableIntAdapter.toJson(writer, value_.jobCount)
        writer.endObject()
    }
}
