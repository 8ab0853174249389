/*
 * Converts the learn feed JSON object to a LearnFeedResponse and back. fromJson matches each key
 * against a fixed name table, decodes its value with one of four delegate adapters taken from
 * Moshi at construction, and clears one mask bit per key it sees. When all seven keys were seen it
 * calls the constructor directly; otherwise it calls Kotlin's default-argument constructor through
 * a cached reflective handle, so missing keys take LearnFeedResponse's declared defaults. toJson
 * writes the same seven keys in table order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as ParameterizedTypes
import com.squareup.moshi.internal.Util as CollectionsUtils
import java.lang.reflect.Constructor

class LearnFeedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LearnFeedResponse>() {
    /**
     * Positions here drive fromJson: "tags" at 0 selects branch 0 and mask bit 0, up to
     * "prev_content_ids" at 6. The "tags" key fills the tabs property, and toJson writes it back
     * as "tags".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tags", "feed", "last_indexed_content", "last_new_content", "last_popular_content", "last_viewed_content", "prev_content_ids")

    /**
     * DefaultLcsResponses and CollectionsUtils are both aliases of Moshi's internal Util. The last
     * argument only labels Moshi's error message if no adapter can be found for the type; it does
     * not affect reading or writing.
     */
    private val nullableListOfLearnTabItemAdapter: JsonAdapter<List<LearnTabItem>?> = moshi.adapter<List<LearnTabItem>?>(ParameterizedTypes.newParameterizedType(List::class.java, LearnTabItem::class.java), DefaultLcsResponses.NO_ANNOTATIONS, "tabs")
    private val nullableListOfLearnFeedItemAdapter: JsonAdapter<List<LearnFeedItem>?> = moshi.adapter<List<LearnFeedItem>?>(ParameterizedTypes.newParameterizedType(List::class.java, LearnFeedItem::class.java), DefaultLcsResponses.NO_ANNOTATIONS, "feed")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "lastIndexedContent")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(ParameterizedTypes.newParameterizedType(List::class.java, Int::class.javaObjectType), DefaultLcsResponses.NO_ANNOTATIONS, "prevContentIds")


    /**
     * Set on the first parse that misses a key. Racing threads may each look it up, but they store
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LearnFeedResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LearnFeedResponse)"

    override fun fromJson(reader: JsonReader): LearnFeedResponse {
        reader.beginObject()
        var tabs: List<LearnTabItem>? = null
        var feed: List<LearnFeedItem>? = null
        var lastIndexedContent: Int? = null
        var lastNewContent: Int? = null
        var lastPopularContent: Int? = null
        var lastViewedContent: Int? = null
        var prevContentIds: List<Int>? = null
        // Each bit still set marks a parameter left at its default value
        var mask: Int = -1

        while (reader.hasNext()) {
            // selectName gives the key's position, or -1 without consuming an unknown name, so
            // branch -1 skips both the name and its value. A repeated key is read again, and the
            // later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so null is passed explicitly instead of
                    // the declared default.
                    tabs = nullableListOfLearnTabItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    feed = nullableListOfLearnFeedItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    lastIndexedContent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastNewContent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    lastPopularContent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    lastViewedContent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    prevContentIds = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 6 of -1 gives 0xffffff80. A body without "feed" leaves bit 1 set,
        // which gives 0xffffff82 and takes the reflective path.
        return if (mask == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            LearnFeedResponse(
                tabs = tabs,
                feed = feed,
                lastIndexedContent = lastIndexedContent,
                lastNewContent = lastNewContent,
                lastPopularContent = lastPopularContent,
                lastViewedContent = lastViewedContent,
                prevContentIds = prevContentIds,
            )
        } else {
            // The signature must match the synthetic constructor: the seven properties as
            // reference types, a primitive int mask and Kotlin's DefaultConstructorMarker. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<LearnFeedResponse> = this@LearnFeedResponseJsonAdapter.constructorRef ?: run {
                LearnFeedResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Integer.TYPE,
                    CollectionsUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this@LearnFeedResponseJsonAdapter.constructorRef = it
                }
            }

            // Each set bit tells the constructor to use the declared default for that position.
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                tabs,
                feed,
                lastIndexedContent,
                lastNewContent,
                lastPopularContent,
                lastViewedContent,
                prevContentIds,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LearnFeedResponse?,
    ) {
        // A null response throws here; nullSafe wraps this adapter so that it writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether null-valued keys reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tags")
        nullableListOfLearnTabItemAdapter.toJson(writer, value.tabs)
        writer.name("feed")
        nullableListOfLearnFeedItemAdapter.toJson(writer, value.feed)
        writer.name("last_indexed_content")
        nullableIntAdapter.toJson(writer, value.lastIndexedContent)
        writer.name("last_new_content")
        nullableIntAdapter.toJson(writer, value.lastNewContent)
        writer.name("last_popular_content")
        nullableIntAdapter.toJson(writer, value.lastPopularContent)
        writer.name("last_viewed_content")
        nullableIntAdapter.toJson(writer, value.lastViewedContent)
        writer.name("prev_content_ids")
        nullableListOfIntAdapter.toJson(writer, value.prevContentIds)
        writer.endObject()
    }
}
