/*
 * Holds the body of a job-list request: list kind, paging, five filter lists, keyword, category
 * id, city, locality, a top-match flag and a free-form map of passed filters, every property a
 * nullable var with a default. Moshi reads and writes it through JobBodyJsonAdapter with the
 * property names as JSON keys. The secondary constructor takes the same values in the same order
 * and always sets topMatchJobsOnly to false.
 */
package com.lanletra.jobs.data.network.body

import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi finds JobBodyJsonAdapter by name instead of using reflection;
 * these defaults are what its fallback constructor fills in for absent keys.
 */
@JsonClass(generateAdapter = true)
data class JobBody(
    var job_type: String? = null,
    var page: Int? = null,
    var size: Int? = null,
    var filter: MutableList<FilterItem>? = null,
    var title_filters: MutableList<FilterTitleArrayItem?>? = null,
    var distance_filters: MutableList<FilterDistanceArrayItem?>? = null,
    var contextual_filters: MutableList<ContextualFilterItem?>? = null,
    var bus_metro_filters: MutableList<FilterBusMetroArrayItem?>? = null,
    var keyword: String? = null,
    var category: Int? = null,
    var city: String? = null,
    var locality: String? = null,
    var topMatchJobsOnly: Boolean? = false,
    var passed_filters: Map<String, Any?>? = null,
) {
    /**
     * The job lists' form: [category] is the list's kind and goes out as job_type, [jobType] is the
     * id of the job category and goes out as category.
     */
    constructor(
        category: String?,
        page: Int?,
        size: Int?,
        filter: MutableList<FilterItem>?,
        titleFilters: MutableList<FilterTitleArrayItem?>?,
        distanceFilters: MutableList<FilterDistanceArrayItem?>?,
        contextualFilters: MutableList<ContextualFilterItem?>?,
        busMetroFilters: MutableList<FilterBusMetroArrayItem?>?,
        keyword: String?,
        jobType: Int?,
        city: String?,
        locality: String?,
        passedFilters: Map<String, Any?>?,
    ) : this(category, page, size, filter, titleFilters, distanceFilters, contextualFilters,
        busMetroFilters, keyword, jobType, city, locality, false, passedFilters)
}
