package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The questions of the lead qualification form.
 */
@JsonClass(generateAdapter = true)
data class LcsQuestionAnswerResponse(
    @Json(name = "questions") val questionAnswers: List<QuestionAnswer>? = null
) : Serializable
