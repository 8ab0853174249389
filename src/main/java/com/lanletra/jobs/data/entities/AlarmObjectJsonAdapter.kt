/*
 * Reads a JSON object into an AlarmObject and writes one back out. fromJson walks the object's
 * keys and matches each against options by index. It records which of the two keys appeared in a
 * bit mask, then builds the object through the plain constructor when both appeared. Otherwise it
 * uses Kotlin's defaults constructor, looked up by reflection and cached in constructorRef. toJson
 * writes should_show and then text in that fixed order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AlarmObject]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class AlarmObjectJsonAdapter(moshi: Moshi) : JsonAdapter<AlarmObject>() {
    /**
     * The index of each name here is what selectName returns in fromJson: 0 for should_show and 1
     * for text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("should_show", "text")

    /**
     * The boxed Boolean type lets a JSON null be read as a null shouldShow instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "shouldShow")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "text")

    @Volatile
    private var constructorRef: Constructor<AlarmObject>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AlarmObject)") }

    override fun fromJson(reader: JsonReader): AlarmObject {
        var shouldShow: Boolean? = null
        var text: String? = null
        // -1 has every bit set, meaning no key has been seen yet. Bit 0 stands for should_show and
        // bit 1 for text.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and such a key's value is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    shouldShow = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc is all ones with bits 0 and 1 cleared, so this path runs only when both keys
        // appeared, even if their values were JSON null.
        if (mask0 == 0xfffffffc.toInt()) {
            return AlarmObject(
                shouldShow = shouldShow,
                text = text
            )
        }
        val localConstructor: Constructor<AlarmObject> = constructorRef ?: AlarmObject::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Any bits still set tell the defaults constructor which arguments to replace. For
        // {"text":"x"} the mask is 0xfffffffd, bit 0 is still set, and shouldShow takes its
        // default of null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            shouldShow,
            text,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlarmObject?) {
        // A null value is rejected here. Writing a nullable AlarmObject needs this adapter wrapped
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("should_show")
        nullableBooleanAdapter.toJson(writer, value_.shouldShow)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
