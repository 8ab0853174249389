/*
 * Holds one feedback selection for a job, mapped to snake_case JSON keys; only jobId is required,
 * otherReason defaults to an empty string, nudgeType to "INITIAL_FEEDBACK", and the rest to null.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HRFeedbackSelected(
    @Json(name = "option_id")
    val optionId: Int? = null,
    @Json(name = "job_id")
    val jobId: Int,
    @Json(name = "rating")
    val rating: Int? = null,
    @Json(name = "money_asked")
    val moneyAsked: Int? = null,
    @Json(name = "other_reason")
    var otherReason: String? = "",
    @Json(name = "nudge_type")
    var nudgeType: String? = "INITIAL_FEEDBACK",
    @Json(name = "source")
    var source: String? = null,
)
