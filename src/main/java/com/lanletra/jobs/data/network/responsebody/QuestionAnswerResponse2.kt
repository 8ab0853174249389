/*
 * Has the same JSON shape as QuestionAnswerResponse, but reads other_details into an OtherDetails2
 * value. All three fields default to null, and their declared order fixes the constructor order
 * that the adapter calls.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuestionAnswerResponse2(

    @Json(name = "question_answers")
    var questionAnswers: List<QuestionAnswer>? = null
    , @Json(name = "other_details")
    var otherDetails2: OtherDetails2? = null
    , @Json(name = "asset_details")
    var assetDetails: AssetDetails? = null
) : Parcelable
