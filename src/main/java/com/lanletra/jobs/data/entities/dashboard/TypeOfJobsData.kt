package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The job types section of the home feed.
 */
@JsonClass(generateAdapter = true)
data class TypeOfJobsData(
    @Json(name = "items") val items: List<JobType>? = null,
    @Json(name = "title") val header: String? = null
) : Serializable
