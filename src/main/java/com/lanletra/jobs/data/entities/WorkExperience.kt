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
) : Serializable {
    /** The role's name and its experience text, under the names the update form's header gives them. */
    val categoryName: String? get() = roleTitle
    val experienceText: String? get() = roleYears

    /** The role's total experience in months, when the update form is given it. */
    @Transient var totalMonths: Int? = null
}
