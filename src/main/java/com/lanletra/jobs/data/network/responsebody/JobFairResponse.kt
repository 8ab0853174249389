/*
 * Moshi model of a job fair payload holding the fair's job list, its count, an applied flag and a
 * Date. Unlike JobFairData, it types job_count as a String rather than an Int.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JobFairResponse(
    @Json(name = "jobs")
    val jobs: List<Job>? = null,
    @Json(name = "job_count")
    val job_count: String? = null,
    @Json(name = "has_applied")
    val hasApplied: Boolean? = null,
    @Json(name = "date")
    val date: Date? = null
) : Serializable
