/*
 * Holds the decoded body of a job search response: the job list, many filter lists, counts, a
 * title, boolean flags and nested section data. Every property is nullable with a null default, so
 * any key missing from the JSON leaves that property null. Because the class implements
 * Serializable, Java serialization of an instance also needs every nested object it holds to be
 * serializable, or writing throws NotSerializableException.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.CohortCategoryArrayItem
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterPositionsArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.entities.dashboard.TypeOfJobsData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TalraRaResponse(
    @Json(name = "jobs")
    val jobs: MutableList<Job>? = null,
    @Json(name = "filter")
    val filters: List<FilterItem>? = null,
    @Json(name = "filter_positions_array")
    val filterPositionsArrayItem: List<FilterPositionsArrayItem>? = null,
    @Json(name = "title_filters")
    val titleFilters: List<FilterTitleArrayItem>? = null,
    @Json(name = "locality_jobs")
    val localityFilters: List<LocalityFilterArrayItem>? = null,
    @Json(name = "distance_filters")
    val distanceFilters: List<FilterDistanceArrayItem>? = null,
    @Json(name = "bus_metro_filters")
    val busMetroFilters: List<FilterBusMetroArrayItem>? = null,
    @Json(name = "cohort_category_jobs")
    val categories: List<CohortCategoryArrayItem>? = null,
    @Json(name = "contextual_filters")
    val contextualFilters: List<ContextualFilterItem>? = null,
    @Json(name = "job_for_all_need_filter")
    val jobForAllNeedFilter: TypeOfJobsData? = null,

    @Json(name = "job_count")
    val jobCount: Int? = null,

    @Json(name = "star_match_job_count")
    val starMatchJobCount: Int? = null,

    @Json(name = "srp_title")
    val srpTitle: String? = null,

    @Json(name = "is_star_match")
    val isTopMatch: Boolean? = null,

    @Json(name = "show_call_apply_upfront")
    val showCallApplyUpfront: Boolean? = null,

    @Json(name = "quaravik_data")
    val quaraVikData: QuaraVikData? = null,

    @Json(name = "company_logo_variant")
    val companyLogoVariant: Boolean? = null,
) : Serializable
