/*
 * Reads and writes a CohortCategoryArrayItem as a JSON object with the single key "category".
 * fromJson records in bit 0 of mask0 whether that key appeared and skips every other key. It then
 * calls the plain constructor if the key was seen. If not, it calls a reflective defaults
 * constructor cached in constructorRef. toJson writes the key back.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CohortCategoryArrayItem]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class CohortCategoryArrayItemJsonAdapter(moshi: Moshi) : JsonAdapter<CohortCategoryArrayItem>() {
    /**
     * Index 0 is the only branch besides -1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "category")

    @Volatile
    private var constructorRef: Constructor<CohortCategoryArrayItem>? = null

    /**
     * The capacity 45 equals the label's length.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(CohortCategoryArrayItem)") }

    override fun fromJson(reader: JsonReader): CohortCategoryArrayItem {
        var category: String? = null
        // Every bit is set until "category" is read, and only bit 0 is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    // A JSON null for category still clears the bit, and a repeated key keeps the
                    // last value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped along with the name to keep the reader aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means category was seen. An empty object {} leaves the mask at -1 and takes
        // the defaults path.
        if (mask0 == 0xfffffffe.toInt()) {
            return CohortCategoryArrayItem(
                category = category
            )
        }
        // The signature is the String property, the int mask, then the marker type.
        val localConstructor: Constructor<CohortCategoryArrayItem> = constructorRef ?: CohortCategoryArrayItem::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The final null is the marker argument.
        return localConstructor.newInstance(
            category,
            mask0,
            null
        )
    }

    /**
     * A null item throws NullPointerException instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value_: CohortCategoryArrayItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }
}
