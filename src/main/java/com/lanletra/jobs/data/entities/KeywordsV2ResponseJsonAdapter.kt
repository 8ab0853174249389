/*
 * Turns a JSON object with a single key, keywords, into a KeywordsV2Response and back, and hands
 * the list to a List<KeywordsV2> adapter taken from the Moshi instance. fromJson notes in a mask
 * whether the key appeared. It then calls either the plain constructor or a defaults constructor,
 * which it finds by reflection once and keeps in constructorRef.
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
 * [JsonAdapter] for [KeywordsV2Response]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class KeywordsV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordsV2Response>() {
    /**
     * selectName gives the index of a name in this list, so the branch numbers in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keywords")

    private val nullableListOfKeywordsV2Adapter: JsonAdapter<List<KeywordsV2>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KeywordsV2::class.java), emptySet(),
        "keywords")

    /**
     * Set by the first read that lacks a key; if two threads race, the lookup only runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<KeywordsV2Response>? = null

    /**
     * The capacity 40 is the exact length of the label.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(KeywordsV2Response)") }

    override fun fromJson(reader: JsonReader): KeywordsV2Response {
        var keywords: List<KeywordsV2>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    keywords = nullableListOfKeywordsV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a read that saw keywords turns -1 into 0xfffffffe. For {} the mask stays -1 and the
        // reflective path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return KeywordsV2Response(
                keywords = keywords
            )
        }
        val localConstructor: Constructor<KeywordsV2Response> = constructorRef ?: KeywordsV2Response::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The last argument is null for the marker parameter. The set bit 0x1 makes keywords take
        // its declared default of null.
        return localConstructor.newInstance(
            keywords,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeywordsV2Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        nullableListOfKeywordsV2Adapter.toJson(writer, value_.keywords)
        writer.endObject()
    }
}
