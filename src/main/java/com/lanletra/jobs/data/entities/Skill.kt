package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A skill of the user or of a question; isSelected is toggled as the user picks it.
 */
@JsonClass(generateAdapter = true)
data class Skill(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "details") val details: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "question_id") val questionId: Int? = null,
    @Json(name = "isSelected") var isSelected: Boolean = false
)
