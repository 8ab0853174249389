/*
 * Converts LikeDislikeOptions to and from a JSON object with the keys "like" and "dislike", and
 * one shared list adapter parses both values. fromJson clears one bit in mask0 for each key it
 * finds. When both keys appear, it calls the plain constructor. When a key is missing, it calls a
 * defaults constructor that it finds by reflection and caches in constructorRef. toJson writes
 * both keys back in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class LikeDislikeOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<LikeDislikeOptions>() {
    /**
     * The position of each key is the index that selectName returns, so the when branches in
     * fromJson depend on this order: 0 is "like", 1 is "dislike", and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("like", "dislike")

    /**
     * A single nullable List<LearnOptionsList> adapter serves both keys, and the trailing string
     * is the field name passed to Moshi.
     */
    private val nullableListOfLearnOptionsListAdapter:
            JsonAdapter<List<LearnOptionsList>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LearnOptionsList::class.java),
            emptySet(), "likeOptions")

    /**
     * This is filled the first time the defaults path runs. Volatile makes the stored reference
     * visible to other threads, and concurrent first calls may each do the lookup and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LikeDislikeOptions>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("LikeDislikeOptions").append(')')
    }

    override fun fromJson(reader: JsonReader): LikeDislikeOptions {
        var likeOptions: List<LearnOptionsList>? = null
        var dislikeOptions: List<LearnOptionsList>? = null
        // Every bit starts set, and each key found clears its bit, so a bit still set at the end
        // means that parameter takes its default. Example: if only "like" is present, the mask
        // ends at -1 and ~1 = 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    likeOptions = nullableListOfLearnOptionsListAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed on instead of
                    // the default. A repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    dislikeOptions = nullableListOfLearnOptionsListAdapter.fromJson(reader)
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
        // 0xfffffffc is -1 with the low two bits cleared, which means both keys were read. Any
        // other value, such as 0xfffffffe, takes the reflective branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LikeDislikeOptions(
                likeOptions = likeOptions,
                dislikeOptions = dislikeOptions)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LikeDislikeOptions> =
                this.constructorRef ?:
                        LikeDislikeOptions::class.java.getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).apply {
                            this@LikeDislikeOptionsJsonAdapter.constructorRef = this
                        }
            // The mask tells the constructor which parameters get their defaults, and the trailing
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                likeOptions,
                dislikeOptions,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LikeDislikeOptions?) {
        // A null value is rejected here, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both keys are written every time, even when a list is null, and the list adapter and
        // writer decide how that null is emitted.
        writer.name("like")
        nullableListOfLearnOptionsListAdapter.toJson(writer, value_.likeOptions)

        writer.name("dislike")
        nullableListOfLearnOptionsListAdapter.toJson(writer, value_.dislikeOptions)

        writer.endObject()
    }
}
