/*
 * Reads a JSON object with applied_text, called_text and feedback_given into an Info, and writes
 * one back. fromJson accepts the names in any order and tracks which ones it saw in a bit mask. It
 * then builds the Info directly when all three were present, or through the cached defaults
 * constructor otherwise.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Info]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
    private val options: JsonReader.Options = JsonReader.Options.of("applied_text", "called_text", "feedback_given")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "appliedText")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "feedbackGiven")

    @Volatile
    private var constructorRef: Constructor<Info>? = null

    /**
     * 26 is the exact length of the fixed text: 21 for the prefix, 4 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Info)") }

    override fun fromJson(reader: JsonReader): Info {
        var appliedText: String? = null
        var calledText: String? = null
        var feedbackGiven: Boolean? = null
        // The three keys clear bits 0x1, 0x2 and 0x4 in turn, starting from -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 is applied_text, 1 is called_text and 2 is feedback_given, in the order
            // options lists them. An unknown name gives -1 and is left unconsumed, hence skipName
            // before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    appliedText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    calledText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    feedbackGiven = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object without feedback_given keeps bit 0x4 set, giving a mask of
        // 0xfffffffc. The test fails, and feedbackGiven takes its default of null through the
        // defaults constructor.
        if (mask0 == 0xfffffff8.toInt()) {
            return Info(
                appliedText = appliedText,
                calledText = calledText,
                feedbackGiven = feedbackGiven
            )
        }
        // The reflective lookup happens only while constructorRef is empty. Its parameters are the
        // three properties, then the int mask and Moshi's marker type, whose slot receives the
        // trailing null.
        val localConstructor: Constructor<Info> = constructorRef ?: Info::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            appliedText,
            calledText,
            feedbackGiven,
            mask0,
            null
        )
    }

    /**
     * All three names are written on every call. A null property goes through the nullable
     * adapters, so whether it appears as JSON null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applied_text")
        nullableStringAdapter.toJson(writer, value_.appliedText)
        writer.name("called_text")
        nullableStringAdapter.toJson(writer, value_.calledText)
        writer.name("feedback_given")
        nullableBooleanAdapter.toJson(writer, value_.feedbackGiven)
        writer.endObject()
    }
}
