/*
 * Reads and writes a QuestionAnswer as a JSON object with keys id, question, type, sequence and
 * options. The options key holds a list read through the Options adapter Moshi supplies. fromJson
 * clears one mask bit per key seen, bits 0 to 4 in key order, and uses the primary constructor
 * only when all five keys were present; otherwise it uses the cached defaults constructor.
 * categoryId, categoryName and textAnswers have no keys here: they start null on every decoded
 * object and toJson never writes them.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [QuestionAnswer]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class QuestionAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionAnswer>() {
    /**
     * Inside fromJson a local var named options shadows this field, so the this.options qualifier
     * is what keeps selectName on this name table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "type", "sequence", "options")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "question")

    private val nullableListOfNullableOptionsAdapter: JsonAdapter<List<Options?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Options::class.java), emptySet(),
        "options")

    @Volatile
    private var constructorRef: Constructor<QuestionAnswer>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(QuestionAnswer)") }

    override fun fromJson(reader: JsonReader): QuestionAnswer {
        var id: Int? = null
        var question: String? = null
        var type: String? = null
        var sequence: Int? = null
        var options: List<Options?>? = null
        // Example: {"id": 1, "question": "Q", "options": []} clears bits 0, 1 and 4, leaving
        // 0xffffffec. type and sequence then take their null defaults through the reflective
        // constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    question = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    sequence = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    options = nullableListOfNullableOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits were cleared, so no property needs its default.
        if (mask0 == 0xffffffe0.toInt()) {
            return QuestionAnswer(
                id = id,
                question = question,
                type = type,
                sequence = sequence,
                options = options
            )
        }
        // The two Int::class.javaObjectType entries stand for id and sequence, the boxed Integer
        // form matching their Int? types. The later primitive Int is the mask.
        val localConstructor: Constructor<QuestionAnswer> = constructorRef ?: QuestionAnswer::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            question,
            type,
            sequence,
            options,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuestionAnswer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value_.question)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("sequence")
        nullableIntAdapter.toJson(writer, value_.sequence)
        writer.name("options")
        // Each option goes through the element adapter that reads it, so every option's selected
        // flag is sent with the list.
        nullableListOfNullableOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
