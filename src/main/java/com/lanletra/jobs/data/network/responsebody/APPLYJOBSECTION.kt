/*
 * Holds one JSON section of jobs with its header and job count; every field is optional and
 * defaults to null.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APPLYJOBSECTION (

    @Json(name = "jobs")
     val jobs: List<Job>?=null,
    @Json(name = "header")
     val header: String?=null,
    @Json(name = "job_count")
    val jobCount: Int?=null
)
