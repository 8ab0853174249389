/*
 * Moves CallResponse between JSON and objects using only the four keys message, redirect_url,
 * lcs_url and lcs_config. The transient fields in the class body are neither read nor written
 * here, so after fromJson they keep their defaults. The lcs_config object goes to the adapter
 * Moshi gives for LCSConfigResponse, and the three strings share one adapter.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CallResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class CallResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CallResponse>() {
    /**
     * The index order here drives the when below: message is 0, redirect_url is 1, lcs_url is 2
     * and lcs_config is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "redirect_url", "lcs_url", "lcs_config")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * The nested config is parsed by whichever adapter Moshi resolves for LCSConfigResponse, so
     * its keys are handled there and not in this class.
     */
    private val nullableLCSConfigResponseAdapter: JsonAdapter<LCSConfigResponse?> = moshi.adapter(LCSConfigResponse::class.java, emptySet(),
        "lcsConfig")

    @Volatile
    private var constructorRef: Constructor<CallResponse>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(CallResponse)") }

    override fun fromJson(reader: JsonReader): CallResponse {
        var message: String? = null
        var redirectUrl: String? = null
        var lcsUrl: String? = null
        var lcsConfig: LCSConfigResponse? = null
        // Each of the four low bits starts set and is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    lcsUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    lcsConfig = nullableLCSConfigResponseAdapter.fromJson(reader)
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
        // All four keys seen gives 0xfffffff0. A reply carrying only message ends at 0xfffffffe,
        // so the defaults constructor gives the other three properties their null defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return CallResponse(
                message = message,
                redirectUrl = redirectUrl,
                lcsUrl = lcsUrl,
                lcsConfig = lcsConfig
            )
        }
        // These parameter types must match the four properties followed by the int mask and the
        // marker. If they don't match, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CallResponse> = constructorRef ?: CallResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            LCSConfigResponse::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            message,
            redirectUrl,
            lcsUrl,
            lcsConfig,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values go to the writer as JSON nulls, and with serializeNulls off the writer drops
        // those keys.
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("lcs_url")
        nullableStringAdapter.toJson(writer, value_.lcsUrl)
        writer.name("lcs_config")
        nullableLCSConfigResponseAdapter.toJson(writer, value_.lcsConfig)
        writer.endObject()
    }
}
