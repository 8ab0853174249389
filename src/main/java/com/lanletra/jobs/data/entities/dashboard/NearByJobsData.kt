/*
 * Pairs an optional job list with an optional header, mapped from JSON keys "jobs" and "header";
 * both default to null.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NearByJobsData(
    @Json(name = "jobs")
    val jobs: List<Job>? = null,
    @Json(name = "header")
    val header: String? = null,
): Serializable
