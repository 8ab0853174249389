/*
 * Reads and writes ConfigResponse, a JSON object with the single key lcs_config, whose value is
 * handed to the LCSConfigResponse adapter. With one property the mask has one meaningful bit.
 * fromJson uses the plain constructor when the key appeared and the defaults constructor when it
 * did not.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ConfigResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
    /**
     * Only lcs_config has index 0; every other key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lcs_config")

    private val nullableLCSConfigResponseAdapter: JsonAdapter<LCSConfigResponse?> = moshi.adapter(LCSConfigResponse::class.java, emptySet(),
        "lcsConfig")

    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ConfigResponse)") }

    override fun fromJson(reader: JsonReader): ConfigResponse {
        var lcsConfig: LCSConfigResponse? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    lcsConfig = nullableLCSConfigResponseAdapter.fromJson(reader)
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
        // 0xfffffffe means bit 0 was cleared. For {} the mask stays -1 and the defaults
        // constructor runs. Either route ends with a null lcsConfig when the value is absent or a
        // JSON null.
        if (mask0 == 0xfffffffe.toInt()) {
            return ConfigResponse(
                lcsConfig = lcsConfig
            )
        }
        // The constructor is cached in constructorRef after the first object without lcs_config,
        // so later objects skip the reflective lookup.
        val localConstructor: Constructor<ConfigResponse> = constructorRef ?: ConfigResponse::class.java.getDeclaredConstructor(
            LCSConfigResponse::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            lcsConfig,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lcs_config")
        nullableLCSConfigResponseAdapter.toJson(writer, value_.lcsConfig)
        writer.endObject()
    }
}
