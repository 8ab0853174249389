package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The easy to reach section of the home feed: its header and its jobs.
 */
@JsonClass(generateAdapter = true)
data class EasyToReachSection(
    @Json(name = "jobs") val jobs: List<Job>? = null,
    @Json(name = "header") val header: String? = null
) : Serializable
