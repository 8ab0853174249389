package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A locality chip on the home feed and the job list, with its distance and job count.
 */
@JsonClass(generateAdapter = true)
data class LocalityFilterArrayItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "job_count") val jobCount: Int? = null
) : Serializable
