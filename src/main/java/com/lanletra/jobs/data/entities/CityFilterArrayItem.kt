package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A city chip on the home feed, with its distance and job count.
 */
@JsonClass(generateAdapter = true)
data class CityFilterArrayItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "job_count") val jobCount: Int? = null
) : Serializable
