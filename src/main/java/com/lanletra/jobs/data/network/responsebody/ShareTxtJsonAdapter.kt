/*
 * Maps ShareTxt to and from a JSON object with the keys description and thumbnail, decoding both
 * through one shared nullable String adapter. fromJson skips unknown keys and clears bit 0 or bit
 * 1 of mask0 for each key it reads. It builds the object directly when both keys were present, and
 * otherwise through the cached defaults constructor. toJson always writes both keys in that order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ShareTxtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareTxt>() {
    /**
     * Index 0 is description, which is stored as shareText, and index 1 is thumbnail; the when
     * branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "thumbnail")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shareText")

    @Volatile
    private var constructorRef: Constructor<ShareTxt>? = null

    override fun fromJson(reader: JsonReader): ShareTxt {
        var shareText: String? = null
        var thumbnail: String? = null
        // Reading both keys gives 0xfffffffc; reading only description gives 0xfffffffd, which
        // leaves bit 1 set so thumbnail takes its null default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shareText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic defaults constructor fills in the rest.
        return if (mask0 == 0xfffffffc.toInt()) {
            ShareTxt(
                shareText = shareText,
                thumbnail = thumbnail
            )
        } else {
            // Looked up once by the signature of two Strings, an int mask and the marker type,
            // then reused for every later partial body.
            val localConstructor: Constructor<ShareTxt> = this.constructorRef ?:
                ShareTxt::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                shareText,
                thumbnail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareTxt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.shareText)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }

    /**
     * 30 is the length of GeneratedJsonAdapter(ShareTxt): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ShareTxt").append(')')
    }
}
