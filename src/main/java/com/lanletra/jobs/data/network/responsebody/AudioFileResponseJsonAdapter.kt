/*
 * Reads and writes AudioFileResponse as a JSON object keyed audio_id and audio_url. Both
 * properties are nullable strings, so one string adapter serves both. fromJson records in a mask
 * which keys appeared and picks a constructor from it, while toJson emits the two keys in a fixed
 * order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AudioFileResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class AudioFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AudioFileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audio_id", "audio_url")

    /**
     * Used for both properties. A JSON null gives a null value, but the key still counts as
     * present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "audioId")

    @Volatile
    private var constructorRef: Constructor<AudioFileResponse>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(AudioFileResponse)") }

    override fun fromJson(reader: JsonReader): AudioFileResponse {
        var audioId: String? = null
        var audioUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // If a key is repeated in one object it is read again and the later value
                    // wins; its bit is already clear.
                    audioId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    audioUrl = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc means bits 0 and 1 were both cleared. An object with only audio_url ends with
        // mask 0xfffffffd, which goes to the defaults constructor, so audioId gets its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return AudioFileResponse(
                audioId = audioId,
                audioUrl = audioUrl
            )
        }
        val localConstructor: Constructor<AudioFileResponse> = constructorRef ?: AudioFileResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            audioId,
            audioUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioFileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The writer's serializeNulls setting decides whether a null audio id is written as null
        // or its key is dropped.
        writer.beginObject()
        writer.name("audio_id")
        nullableStringAdapter.toJson(writer, value_.audioId)
        writer.name("audio_url")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.endObject()
    }
}
