/*
 * Moshi maps one feedback option's id and text, and either one stays null when its key is missing.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SRPFeedbackItem(
    @Json(name = "option_id") val optionId: Int? = null,
    @Json(name = "option_text") val optionText: String? = null,
)
