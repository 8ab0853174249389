/*
 * Converts MetaAudio to and from a JSON object with four keys. One nullable String adapter handles
 * both sample URLs, and one nullable Int adapter handles the recording time and the version.
 * fromJson fills locals and clears one bit per key in mask0. It then picks the plain constructor
 * when all four keys appeared, or the cached defaults constructor otherwise. toJson writes the
 * four keys back in options order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class MetaAudioJsonAdapter(moshi: Moshi) : JsonAdapter<MetaAudio>() {
    /**
     * selectName returns these positions 0..3, and the when branches in fromJson rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sample_url_hindi", "sample_url_english",
        "recording_time_allowed", "version")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sampleUrlHindi")

    /**
     * A boxed Int is used so that a JSON null can be held, and the adapter serves both
     * recording_time_allowed and version.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "recordingTimeAllowed")

    /**
     * This is set the first time the defaults constructor is needed and is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<MetaAudio>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("MetaAudio").append(')')
    }

    override fun fromJson(reader: JsonReader): MetaAudio {
        var sampleUrlHindi: String? = null
        var sampleUrlEnglish: String? = null
        var recordingTimeAllowed: Int? = null
        var versions: Int? = null
        // Example: a body with only "version" clears bit 3 and leaves 0xfffffff7, so the
        // reflective path runs and the other three parameters take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sampleUrlHindi = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    sampleUrlEnglish = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    recordingTimeAllowed = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    versions = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0..3 are all cleared, so every key was read.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MetaAudio(
                sampleUrlHindi = sampleUrlHindi,
                sampleUrlEnglish = sampleUrlEnglish,
                recordingTimeAllowed = recordingTimeAllowed,
                versions = versions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MetaAudio> =
                this.constructorRef ?:
                MetaAudio::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                    .apply {
                        this@MetaAudioJsonAdapter.constructorRef = this
                    }
            // The mask marks which parameters take defaults, and the final null fills the marker
            // slot.
            localConstructor.newInstance(
                sampleUrlHindi,
                sampleUrlEnglish,
                recordingTimeAllowed,
                versions,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaAudio?) {
        // Null input is refused, so use nullSafe() for nullable writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sample_url_hindi")
        nullableStringAdapter.toJson(writer, value_.sampleUrlHindi)

        writer.name("sample_url_english")
        nullableStringAdapter.toJson(writer, value_.sampleUrlEnglish)

        writer.name("recording_time_allowed")
        nullableIntAdapter.toJson(writer, value_.recordingTimeAllowed)

        // The property versions is written under the key "version", which mirrors the read side.
        writer.name("version")
        nullableIntAdapter.toJson(writer, value_.versions)

        writer.endObject()
    }
}
