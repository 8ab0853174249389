/*
 * Serializes NearByJobsCities to and from a JSON object holding a title string and a list of
 * CityFilterArrayItem. fromJson skips unknown keys and notes which known ones appeared. It builds
 * the object directly when both appeared. When a key was absent it goes through the reflective
 * defaults constructor so the class default of null applies, and it looks that constructor up once
 * and reuses it.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.CityFilterArrayItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.Types as DebugFlags
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class NearByJobsCitiesJsonAdapter(moshi: Moshi) : JsonAdapter<NearByJobsCities>() {

    /**
     * Index 0 maps to title and 1 to items in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "title"
    )


    private val nullableListOfCityFilterArrayItemAdapter: JsonAdapter<List<CityFilterArrayItem>?> =
        moshi.adapter(
            DebugFlags.newParameterizedType(
                List::class.java,
                CityFilterArrayItem::class.java
            ),
            DefaultLcsResponses.NO_ANNOTATIONS,
            "items"
        )

    @Volatile
    private var constructorRef: Constructor<NearByJobsCities>? = null

    override fun fromJson(reader: JsonReader): NearByJobsCities {
        reader.beginObject()
        var mask = -1
        var title: String? = null
        var items: List<CityFilterArrayItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    items = nullableListOfCityFilterArrayItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // With only "items" present, bit 1 is cleared but bit 0 is not, giving -3, so the
        // reflective path runs and title takes its default null.
        return if (mask == -4) {
            NearByJobsCities(title, items)
        } else {
            val localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameters are the two properties, the Int mask and the marker type; newInstance
                // passes null for the marker.
                val newConstructor = NearByJobsCities::class.java.getDeclaredConstructor(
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

    override fun toJson(writer: JsonWriter, value: NearByJobsCities?) {
        if (value == null) {
            // Null values are rejected here; callers that need them must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("items")
        nullableListOfCityFilterArrayItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is exactly the length of the produced text: 21 + 16 + 1 characters.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("NearByJobsCities")
            append(')')
        }
    }
}
