/*
 * Converts QuestionAnswerResponse2 to and from JSON with Moshi, using one delegate adapter per
 * property. fromJson clears one mask bit for each known key it meets. When all three keys appear
 * it calls the primary constructor; otherwise it calls a cached reflective constructor that fills
 * defaults for the keys still marked. toJson always emits the three names in a fixed order.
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

class QuestionAnswerResponse2JsonAdapter(moshi: Moshi) : JsonAdapter<QuestionAnswerResponse2>() {
    @Volatile
    private var constructorRef: Constructor<QuestionAnswerResponse2>? = null

    /**
     * Index 0 is question_answers, 1 is other_details and 2 is asset_details; these must stay in
     * step with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("question_answers", "other_details", "asset_details")

    /**
     * The list type is built with Types so Moshi resolves the QuestionAnswer element adapter
     * rather than a raw List.
     */
    private val nullableListOfQuestionAnswerAdapter: JsonAdapter<List<QuestionAnswer>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuestionAnswer::class.java),
            emptySet(),
            "questionAnswers"
        )

    private val nullableOtherDetails2Adapter: JsonAdapter<OtherDetails2?> =
        moshi.adapter(OtherDetails2::class.java, emptySet(), "otherDetails2")

    private val nullableAssetDetailsAdapter: JsonAdapter<AssetDetails?> =
        moshi.adapter(AssetDetails::class.java, emptySet(), "assetDetails")

    override fun fromJson(reader: JsonReader): QuestionAnswerResponse2 {
        reader.beginObject()
        var questionAnswers: List<QuestionAnswer>? = null
        var otherDetails2: OtherDetails2? = null
        var assetDetails: AssetDetails? = null
        // Each bit still set marks a property that was absent from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    questionAnswers = nullableListOfQuestionAnswerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    otherDetails2 = nullableOtherDetails2Adapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    assetDetails = nullableAssetDetailsAdapter.fromJson(reader)
                    // Bit values 1, 2 and 4 follow constructor parameter order, which is how the
                    // defaults constructor knows which argument each set bit refers to.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, so this means every key was present. If only
        // question_answers arrived, the mask is -2 and the other two fields take their defaults
        // below.
        if (mask == -8) {
            return QuestionAnswerResponse2(questionAnswers, otherDetails2, assetDetails)
        }
        // Use the synthetic defaults constructor so absent properties get their default values
        val constructor = constructorRef
            ?: QuestionAnswerResponse2::class.java.getDeclaredConstructor(
                List::class.java,
                OtherDetails2::class.java,
                AssetDetails::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow the declared order questionAnswers, otherDetails2, assetDetails, then
        // the mask, then null for the marker; passing them in another order would fail at runtime
        // or put values in the wrong fields.
        return constructor.newInstance(questionAnswers, otherDetails2, assetDetails, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: QuestionAnswerResponse2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question_answers")
        nullableListOfQuestionAnswerAdapter.toJson(writer, value_.questionAnswers)
        // The JSON key stays other_details, even though the property is otherDetails2, so the
        // output matches what fromJson reads.
        writer.name("other_details")
        nullableOtherDetails2Adapter.toJson(writer, value_.otherDetails2)
        writer.name("asset_details")
        nullableAssetDetailsAdapter.toJson(writer, value_.assetDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionAnswerResponse2)"
}
