/*
 * Reads a JSON object into an AppUpdate and writes one back out. fromJson matches each key against
 * options and clears a bit in mask0 for each of the two keys it sees. When both keys appeared it
 * calls the plain constructor; otherwise it calls Kotlin's defaults constructor, found by
 * reflection and cached in constructorRef. One shared nullable Boolean adapter reads and writes
 * both fields, and toJson always writes update_available before force_update.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AppUpdate]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class AppUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdate>() {
    /**
     * selectName returns 0 for update_available, 1 for force_update and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_available", "force_update")

    /**
     * Both properties are nullable Booleans, so this single adapter serves both of them.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "updateAvailable")

    @Volatile
    private var constructorRef: Constructor<AppUpdate>? = null

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(AppUpdate)") }

    override fun fromJson(reader: JsonReader): AppUpdate {
        var updateAvailable: Boolean? = null
        var forceUpdate: Boolean? = null
        // -1 has every bit set. Bit 0 clears when update_available is seen and bit 1 when
        // force_update is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    updateAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    forceUpdate = nullableBooleanAdapter.fromJson(reader)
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
        // The mask equals 0xfffffffc only after both keys were read. A key present with a JSON
        // null value still counts as seen.
        if (mask0 == 0xfffffffc.toInt()) {
            return AppUpdate(
                updateAvailable = updateAvailable,
                forceUpdate = forceUpdate
            )
        }
        val localConstructor: Constructor<AppUpdate> = constructorRef ?: AppUpdate::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For {"force_update":true} the mask is 0xfffffffe. Bit 0 is still set, so updateAvailable
        // takes its default of null and forceUpdate is true.
        return localConstructor.newInstance(
            updateAvailable,
            forceUpdate,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdate?) {
        // A null AppUpdate cannot be written by this adapter itself and needs the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_available")
        nullableBooleanAdapter.toJson(writer, value_.updateAvailable)
        writer.name("force_update")
        nullableBooleanAdapter.toJson(writer, value_.forceUpdate)
        writer.endObject()
    }
}
