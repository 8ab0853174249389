/*
 * Carries an optional job id and reported flag from the JSON keys job_id and is_reported, both
 * null when absent.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HRFeedbackResponse(
    @Json(name = "job_id")
    val jobId: Int? = null,
    @Json(name = "is_reported")
    val isReported: Boolean? = null,
)
