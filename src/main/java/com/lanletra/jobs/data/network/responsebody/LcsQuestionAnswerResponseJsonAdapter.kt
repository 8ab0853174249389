/*
 * Reads and writes LcsQuestionAnswerResponse as a JSON object with one key, "questions". fromJson
 * reads the key's list through a list adapter and notes its presence in a mask. It then calls the
 * plain constructor or a cached defaults constructor. toJson writes the list back under the same
 * key.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LcsQuestionAnswerResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LcsQuestionAnswerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LcsQuestionAnswerResponse>() {
    /**
     * The JSON name "questions" differs from the property name questionAnswers. Only the JSON name
     * matters for matching.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questions")

    /**
     * Each list element is decoded by whatever adapter moshi supplies for QuestionAnswer.
     */
    private val nullableListOfQuestionAnswerAdapter: JsonAdapter<List<QuestionAnswer>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuestionAnswer::class.java), emptySet(),
        "questionAnswers")

    @Volatile
    private var constructorRef: Constructor<LcsQuestionAnswerResponse>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(LcsQuestionAnswerResponse)") }

    override fun fromJson(reader: JsonReader): LcsQuestionAnswerResponse {
        var questionAnswers: List<QuestionAnswer>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    questionAnswers = nullableListOfQuestionAnswerAdapter.fromJson(reader)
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
        // 0xfffffffe means bit 0 was cleared, so "questions" was present, even if its value was
        // null. A missing key leaves the mask at -1. That takes the defaults path, which gives the
        // same null.
        if (mask0 == 0xfffffffe.toInt()) {
            return LcsQuestionAnswerResponse(
                questionAnswers = questionAnswers
            )
        }
        // The lookup runs once per adapter instance. After that, constructorRef answers directly.
        val localConstructor: Constructor<LcsQuestionAnswerResponse> = constructorRef ?: LcsQuestionAnswerResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            questionAnswers,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LcsQuestionAnswerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The list is written under its JSON name, not its property name, so fromJson can read it
        // back.
        writer.name("questions")
        nullableListOfQuestionAnswerAdapter.toJson(writer, value_.questionAnswers)
        writer.endObject()
    }
}
