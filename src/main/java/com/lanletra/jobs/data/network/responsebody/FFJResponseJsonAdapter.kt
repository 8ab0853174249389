/*
 * Reads and writes the JSON object that holds a list of FFJob, with each element handed to the
 * FFJob adapter that moshi supplies. fromJson records in mask0 whether "jobs" was seen. If it was,
 * the plain constructor builds the response. If not, a defaults constructor looked up once by
 * reflection and kept in constructorRef fills in the default.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FFJResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class FFJResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FFJResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jobs")

    private val nullableListOfFFJobAdapter: JsonAdapter<List<FFJob>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FFJob::class.java), emptySet(),
        "jobs")

    @Volatile
    private var constructorRef: Constructor<FFJResponse>? = null

    /**
     * The capacity 33 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(FFJResponse)") }

    override fun fromJson(reader: JsonReader): FFJResponse {
        var jobs: List<FFJob>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    jobs = nullableListOfFFJobAdapter.fromJson(reader)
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
        // 0xfffffffe is -1 with only bit 0x1 cleared, meaning "jobs" was read, even if its value
        // was null. An object with no "jobs" key keeps -1 and goes to the defaults constructor,
        // which leaves jobs null.
        if (mask0 == 0xfffffffe.toInt()) {
            return FFJResponse(
                jobs = jobs
            )
        }
        val localConstructor: Constructor<FFJResponse> = constructorRef ?: FFJResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, and the mask tells the
        // constructor which parameters to default.
        return localConstructor.newInstance(
            jobs,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FFJResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jobs")
        nullableListOfFFJobAdapter.toJson(writer, value_.jobs)
        writer.endObject()
    }
}
