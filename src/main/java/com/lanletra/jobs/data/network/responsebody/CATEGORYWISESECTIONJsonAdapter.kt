/*
 * Converts the home feed's category section between JSON and CATEGORYWISESECTION. The items list
 * is read by an adapter Moshi builds for List<JobCategory>, so each element is parsed by the
 * category's own adapter, and title uses a string adapter. fromJson tracks the keys it sees in a
 * mask to choose between the plain and the defaults constructor, and toJson writes items before
 * title.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CATEGORYWISESECTION]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class CATEGORYWISESECTIONJsonAdapter(moshi: Moshi) : JsonAdapter<CATEGORYWISESECTION>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "title")

    /**
     * Types.newParameterizedType keeps the element type, so the list holds JobCategory objects
     * rather than raw maps.
     */
    private val nullableListOfJobCategoryAdapter: JsonAdapter<List<JobCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, JobCategory::class.java), emptySet(),
        "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<CATEGORYWISESECTION>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(CATEGORYWISESECTION)") }

    override fun fromJson(reader: JsonReader): CATEGORYWISESECTION {
        var items: List<JobCategory>? = null
        var title: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the key against options without first reading it as a string: 0 is items, 1
            // is title and -1 is anything else.
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfJobCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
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
        // An empty object {} leaves the mask at -1, and a missing title alone leaves 0xfffffffd.
        // Either case goes to the defaults constructor, which fills the unset properties with
        // their declared defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            return CATEGORYWISESECTION(
                items = items,
                title = title
            )
        }
        val localConstructor: Constructor<CATEGORYWISESECTION> = constructorRef ?: CATEGORYWISESECTION::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments are the two values, the mask, then a null marker. Their order must match
        // the parameter list given to getDeclaredConstructor above.
        return localConstructor.newInstance(
            items,
            title,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CATEGORYWISESECTION?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfJobCategoryAdapter.toJson(writer, value_.items)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
