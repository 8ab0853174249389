package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The category section of the home feed: its title and its categories.
 */
@JsonClass(generateAdapter = true)
data class CATEGORYWISESECTION(
    @Json(name = "items") val items: List<JobCategory>? = null,
    @Json(name = "title") val title: String? = null
) : Serializable
