package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The HR feedback options, sent under the JSON key "data".
 */
@JsonClass(generateAdapter = true)
data class HRFeedback(
    @Json(name = "data") val options: List<HrFeedbackOptions>? = null
)
