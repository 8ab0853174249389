/*
 * Turns JSON objects with the keys title and options into AssetDetails, and AssetDetails back into
 * JSON. fromJson walks the object once, keeping each known value in a local and clearing that
 * key's mask bit. It then calls the plain constructor when both keys were seen, or the cached
 * defaults constructor when either was missing. toJson always writes both keys, in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AssetDetails]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class AssetDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDetails>() {
    /**
     * selectName returns indices in this order: 0 is title, 1 is options and -1 is any other key.
     * The when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "options")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableListOfOptionsAdapter: JsonAdapter<List<Options>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Options::class.java), emptySet(),
        "options")

    /**
     * The constructor is looked up on the first object that lacks a key and reused after that. Two
     * threads racing here each find an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AssetDetails>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(AssetDetails)") }

    override fun fromJson(reader: JsonReader): AssetDetails {
        var title: String? = null
        var options: List<Options>? = null
        // -1 has all 32 bits set, and only bits 0 and 1 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    options = nullableListOfOptionsAdapter.fromJson(reader)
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
        // Both keys seen gives 0xfffffffc. With only title present the mask stays 0xfffffffe, so
        // the defaults constructor runs and options takes its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return AssetDetails(
                title = title,
                options = options
            )
        }
        val localConstructor: Constructor<AssetDetails> = constructorRef ?: AssetDetails::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            title,
            options,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("options")
        nullableListOfOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
