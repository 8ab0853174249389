/*
 * Carries an optional job list, job id and header from JSON keys "jobs", "job_id" and "header",
 * each defaulting to null.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SimilarJobsData(
    @Json(name = "jobs")
    val jobs: List<Job>? = null,
    @Json(name = "job_id")
    val jobId: Int? = null,
    @Json(name = "header")
    val header: String? = null
): Serializable
