package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The user's work experience in one role, with its entries.
 */
@JsonClass(generateAdapter = true)
data class WorkExperience(
    @Json(name = "role_title") val roleTitle: String? = null,
    @Json(name = "role_years") val roleYears: String? = null,
    @Json(name = "items") val items: List<WorkExperienceItem>? = null
) : Serializable
