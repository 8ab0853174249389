package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The other questions of a category.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class OtherDetails(
    @Json(name = "question_answers") val questionAnswers: List<QuestionAnswer>? = null
) : Parcelable
