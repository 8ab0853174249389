/*
 * Reads and writes NEARBYJOBSECTION as a JSON object with "title" and "items" keys, passing each
 * value to an adapter fetched once from the given Moshi instance. fromJson records in a bit mask
 * which keys it saw. When both were seen it calls the primary constructor; otherwise it calls the
 * defaults constructor, which it looks up by reflection and caches. toJson always writes both
 * keys, title first.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.Types as DebugFlags
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class NEARBYJOBSECTIONJsonAdapter(moshi: Moshi) : JsonAdapter<NEARBYJOBSECTION>() {

    /**
     * Order here sets the indices selectName returns: 0 for title, 1 for items, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "title"
    )

    private val nullableListOfLocalityFilterArrayItemAdapter:
            JsonAdapter<List<LocalityFilterArrayItem>?> =
        moshi.adapter(
            DebugFlags.newParameterizedType(
                List::class.java,
                LocalityFilterArrayItem::class.java
            ),
            DefaultLcsResponses.NO_ANNOTATIONS,
            "items"
        )

    /**
     * Filled by the first fromJson call that misses a key; concurrent first calls may each look it
     * up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<NEARBYJOBSECTION>? = null


    override fun fromJson(reader: JsonReader): NEARBYJOBSECTION {
        reader.beginObject()
        // All bits start set and each key read clears its bit; bits still set tell the defaults
        // constructor to use that parameter's default.
        var mask = -1
        var title: String? = null
        var items: List<LocalityFilterArrayItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // kept instead of the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    items = nullableListOfLocalityFilterArrayItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 and 1 from -1 gives -4. With only "title" present the mask is -2, so bit
        // 1 stays set and items gets its default.
        return if (mask == -4) {
            NEARBYJOBSECTION(title, items)
        } else {
            val localConstructor = constructorRef
            if (localConstructor == null) {
                val newConstructor = NEARBYJOBSECTION::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }.newInstance(title, items, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NEARBYJOBSECTION?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("items")
        nullableListOfLocalityFilterArrayItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }


    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("NEARBYJOBSECTION")
            append(')')
        }
    }
}
