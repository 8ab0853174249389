/*
 * Moshi model for a titled list of job categories; both fields are nullable, default to null, and
 * the class is Serializable.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.JobCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CategoryJobsData(
    @Json(name = "items")
    val items: List<JobCategory>? = null,

    @Json(name = "title")
    val title: String? = null
): Serializable
