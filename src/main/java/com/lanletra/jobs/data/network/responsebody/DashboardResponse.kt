/*
 * Moshi model for a dashboard payload, mapping snake_case JSON keys onto nullable lists of jobs,
 * categories, cities and localities, plus job fair details and a city availability flag. Each
 * field defaults to null, so a missing key leaves it null rather than failing the decode.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.entities.LocationCity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * With generateAdapter set to true, Moshi's codegen builds this adapter at compile time instead of
 * using reflection.
 */
@JsonClass(generateAdapter = true)
data class DashboardResponse(
    @Json(name = "location_jobs")
    val locationJobs: List<Job>? = null,
    @Json(name = "category_wise_job")
    val categoryWiseJobs: List<JobCategory>? = null,
    @Json(name = "city_wise_job")
    val cityWiseJobs: List<LocationCity>? = null,
    @Json(name = "locality_jobs")
    val localityJobs: List<LocalityFilterArrayItem>? = null,
    @Json(name = "job_fair_data")
    val jobFairData: JobFairData? = null,
    @Json(name = "jobs_available_in_city")
    val jobsAvailableInCity: Boolean? = null
) : Serializable
