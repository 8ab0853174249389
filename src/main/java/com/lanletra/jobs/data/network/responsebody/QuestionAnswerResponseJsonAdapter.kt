/*
 * Converts a JSON object with the keys question_answers, asset_details and other_details to and
 * from a QuestionAnswerResponse, passing each value to a nested Moshi adapter. fromJson walks the
 * object once, keeps each value it meets and clears one bit of mask0 for each key it sees. The
 * mask then decides between the plain constructor and a reflected defaults constructor, which is
 * looked up the first time it is needed and cached in constructorRef. toJson writes the three keys
 * back in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util as TypeUtils

class QuestionAnswerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionAnswerResponse>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the
     * branches in fromJson: 0 is question_answers, 1 is asset_details and 2 is other_details.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question_answers", "asset_details",
        "other_details")

    /**
     * The element type is QuestionAnswer, so a JSON array is decoded item by item; the last
     * argument names the property for Moshi's error reporting.
     */
    private val nullableListOfQuestionAnswerAdapter: JsonAdapter<List<QuestionAnswer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuestionAnswer::class.java), emptySet(), "questionAnswers")

    private val nullableAssetDetailsAdapter: JsonAdapter<AssetDetails?> =
        moshi.adapter(AssetDetails::class.java, emptySet(), "assetDetails")

    private val nullableOtherDetailsAdapter: JsonAdapter<OtherDetails?> =
        moshi.adapter(OtherDetails::class.java, emptySet(), "otherDetails")

    /**
     * Set the first time fromJson sees a body that lacks a key; it is volatile so other threads
     * see the cached constructor, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuestionAnswerResponse>? = null

    override fun fromJson(reader: JsonReader): QuestionAnswerResponse {
        var questionAnswers: List<QuestionAnswer>? = null
        var assetDetails: AssetDetails? = null
        var otherDetails: OtherDetails? = null
        // -1 has every bit set; bit 0, 1 or 2 is cleared when its key is read, so a bit that stays
        // set means that property keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are dropped together with
                    // their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is stored instead of the
                    // default; a repeated key overwrites the earlier value.
                    questionAnswers = nullableListOfQuestionAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    assetDetails = nullableAssetDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    otherDetails = nullableOtherDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic defaults constructor fills in the rest.
        return if (mask0 == 0xfffffff8.toInt()) {
            QuestionAnswerResponse(
                questionAnswers = questionAnswers,
                assetDetails = assetDetails,
                otherDetails = otherDetails
            )
        } else {
            // Example: a body with only question_answers leaves mask0 at 0xfffffffe, with bits 1
            // and 2 still set, so this constructor supplies the defaults for assetDetails and
            // otherDetails.
            val localConstructor: Constructor<QuestionAnswerResponse> = this.constructorRef ?:
                QuestionAnswerResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    AssetDetails::class.java,
                    OtherDetails::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The last two arguments are the bit mask and the DefaultConstructorMarker slot, which
            // is passed as null.
            localConstructor.newInstance(
                questionAnswers,
                assetDetails,
                otherDetails,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: QuestionAnswerResponse?) {
        if (value == null) {
            // This adapter cannot write a null body itself; callers that need to write null wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("question_answers")
        // Null properties are handed to the nested adapters, and whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        nullableListOfQuestionAnswerAdapter.toJson(writer, value.questionAnswers)
        writer.name("asset_details")
        nullableAssetDetailsAdapter.toJson(writer, value.assetDetails)
        writer.name("other_details")
        nullableOtherDetailsAdapter.toJson(writer, value.otherDetails)
        writer.endObject()
    }

    /**
     * 44 is the exact length of GeneratedJsonAdapter(QuestionAnswerResponse): 21 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("QuestionAnswerResponse").append(')')
    }
}
