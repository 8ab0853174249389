/*
 * Reads a JSON object with the keys role_title, role_years and items into a WorkExperience, and
 * writes one back under the same keys. fromJson passes each value to one of the two nested
 * adapters and notes in mask0 which keys it found. When all three are found it calls the plain
 * constructor; otherwise it looks up the defaults constructor once, keeps it in constructorRef,
 * and calls it with the mask. toJson writes all three keys in a fixed order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [WorkExperience]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class WorkExperienceJsonAdapter(moshi: Moshi) : JsonAdapter<WorkExperience>() {
    /**
     * selectName returns the index of a name in this list, so the branches of fromJson must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role_title", "role_years", "items")

    /**
     * Both string properties share this adapter; the label passed is only that of the first one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "roleTitle")

    private val nullableListOfWorkExperienceItemAdapter: JsonAdapter<List<WorkExperienceItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, WorkExperienceItem::class.java), emptySet(),
        "items")

    /**
     * Found on the first object that lacks a key and reused after that; volatile lets every thread
     * see a constructor that another thread stored.
     */
    @Volatile
    private var constructorRef: Constructor<WorkExperience>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(WorkExperience)") }

    override fun fromJson(reader: JsonReader): WorkExperience {
        var roleTitle: String? = null
        var roleYears: String? = null
        var items: List<WorkExperienceItem>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    roleTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    roleYears = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    items = nullableListOfWorkExperienceItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three low bits cleared: 0xffffffff without bits 0, 1 and 2 is 0xfffffff8. If only
        // items is missing, mask0 ends as 0xfffffffb and takes the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            return WorkExperience(
                roleTitle = roleTitle,
                roleYears = roleYears,
                items = items
            )
        }
        // The parameter types follow WorkExperience's constructor in declaration order, then the
        // Int mask and the marker; reordering the class's properties makes this lookup fail.
        val localConstructor: Constructor<WorkExperience> = constructorRef ?: WorkExperience::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            roleTitle,
            roleYears,
            items,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkExperience?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even a null one; a writer that does not serialize nulls
        // leaves out both that name and its value.
        writer.beginObject()
        writer.name("role_title")
        nullableStringAdapter.toJson(writer, value_.roleTitle)
        writer.name("role_years")
        nullableStringAdapter.toJson(writer, value_.roleYears)
        writer.name("items")
        nullableListOfWorkExperienceItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
