/*
 * Holds the positive and negative HR feedback option lists read from JSON, each null when absent.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterviewFeedback(
    @Json(name = "positive_options") val yesOptions: List<HrFeedbackOptions>? = null,
    @Json(name = "negative_options") val noOptions: List<HrFeedbackOptions>? = null
)
