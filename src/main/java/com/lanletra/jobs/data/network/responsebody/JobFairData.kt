/*
 * Job fair summary nested in DashboardResponse, decoded by Moshi, with every field left null when
 * its key is absent.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JobFairData(
    @Json(name = "job_count")
    val job_count: Int? = null,
    @Json(name = "has_applied")
    val hasApplied: Boolean? = null,
    @Json(name = "date")
    val date: Date? = null
) : Serializable
