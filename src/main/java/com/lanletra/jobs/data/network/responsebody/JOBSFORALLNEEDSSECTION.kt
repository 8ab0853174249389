package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.dashboard.JobType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The jobs for all needs section of the home feed: its header and its job types.
 */
@JsonClass(generateAdapter = true)
data class JOBSFORALLNEEDSSECTION(
    @Json(name = "header") val header: String? = null,
    @Json(name = "items") val items: List<JobType>? = null
) : Serializable
