/*
 * Reads and writes the JSON object of an uploaded file, whose only key is url. fromJson reads url
 * through a nested nullable String adapter and marks in mask0 that it was seen. A present url goes
 * straight to the constructor. An absent one goes through the defaults constructor, looked up once
 * and cached in constructorRef. toJson writes url alone and refuses a null object.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FileResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<FileResponse>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(FileResponse)") }

    override fun fromJson(reader: JsonReader): FileResponse {
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffe means bit 0x1 was cleared, so url was present, even as null. An empty object
        // {} leaves -1 and uses the defaults constructor, giving url null.
        if (mask0 == 0xfffffffe.toInt()) {
            return FileResponse(
                url = url
            )
        }
        val localConstructor: Constructor<FileResponse> = constructorRef ?: FileResponse::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            url,
            mask0,
            null
        )
    }

    /**
     * A null FileResponse throws instead of writing JSON null; wrapping the adapter with
     * nullSafe() handles that case before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: FileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
