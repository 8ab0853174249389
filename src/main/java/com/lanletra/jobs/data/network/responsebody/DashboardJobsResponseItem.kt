/*
 * Holds the dashboard jobs payload as eight optional sections, each mapped to its JSON key and
 * defaulting to null, so a body may carry any subset of them.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses DashboardJobsResponseItemJsonAdapter for this class
 * instead of reflecting over it.
 */
@JsonClass(generateAdapter = true)
data class DashboardJobsResponseItem(
    @Json(name = "NEAR_BY_JOB_SECTION") val NEAR_BY_JOB_SECTION: NEARBYJOBSECTION? = null,
    @Json(name = "CATEGORY_WISE_SECTION") val CATEGORY_WISE_SECTION: CATEGORYWISESECTION? = null,
    @Json(name = "JOBS_FOR_ALL_NEEDS_SECTION") val JOBS_FOR_ALL_NEEDS_SECTION: JOBSFORALLNEEDSSECTION? = null,
    @Json(name = "APPLY_JOB_SECTION") val APPLY_JOB_SECTION: APPLYJOBSECTION? = null,
    @Json(name = "jobs_available_in_city") val jobsAvailableInCity: Boolean? = null,
    @Json(name = "EASY_TO_REACH_SECTION") val EASY_TO_REACH_SECTION: EasyToReachSection? = null,
    @Json(name = "QUARAVIK_SECTION") val QUARAVIK_SECTION: QuaraVikJobsSection? = null,
    @Json(name = "NEAR_BY_JOB_SECTION_CITIES") val NEAR_BY_JOB_SECTION_CITIES: NearByJobsCities? = null
)
