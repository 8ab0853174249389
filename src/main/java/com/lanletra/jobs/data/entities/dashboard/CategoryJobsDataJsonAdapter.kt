/*
 * Reads and writes CategoryJobsData as a JSON object with the keys items and title, handing each
 * value to adapters obtained from the given Moshi. fromJson records which keys appeared in a bit
 * mask. When both appeared it calls the plain constructor; otherwise it calls the Kotlin
 * default-argument constructor found by reflection, so absent keys take the class defaults.
 * Unknown keys are skipped, and toJson always writes both keys, null values included.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.JobCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as DebugFlags
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class CategoryJobsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryJobsData>() {

    /**
     * selectName returns the position in this list, so 0 is items and 1 is title in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "title")

    private val nullableListOfJobCategoryAdapter: JsonAdapter<List<JobCategory>?> =
        moshi.adapter(DebugFlags.newParameterizedType(List::class.java, JobCategory::class.java), emptySet(), "items")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<CategoryJobsData>? = null

    override fun fromJson(reader: JsonReader): CategoryJobsData {
        reader.beginObject()
        var items: List<JobCategory>? = null
        var title: String? = null
        // Starts with every bit set, and each key found clears its own bit, so with both keys
        // present the mask is -1 & ~1 & ~2 = -4.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfJobCategoryAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -4) {
            return CategoryJobsData(items, title)
        }

        val ctor = constructorRef ?: CategoryJobsData::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask tells the synthetic constructor which parameters to default. For example, with
        // only items present the mask is -2, so title falls back to null; the trailing null fills
        // the constructor-marker slot.
        return ctor.newInstance(items, title, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CategoryJobsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfJobCategoryAdapter.toJson(writer, value.items)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryJobsData)"
}
