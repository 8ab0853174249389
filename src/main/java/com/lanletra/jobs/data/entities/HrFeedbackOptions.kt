package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One reason a user can pick when giving feedback on a recruiter or a call.
 */
@JsonClass(generateAdapter = true)
data class HrFeedbackOptions(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "title") val title: String? = null
) : Serializable
