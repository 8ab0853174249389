/*
 * Models a response holding an optional list of question answers plus asset and other detail
 * objects, all null when absent, held in mutable vars and Parcelable.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuestionAnswerResponse(
    @Json(name = "question_answers")
    var questionAnswers: List<QuestionAnswer>? = null
    , @Json(name = "asset_details")
    var assetDetails: AssetDetails? = null
    , @Json(name = "other_details")
    var otherDetails: OtherDetails? = null
) : Parcelable
