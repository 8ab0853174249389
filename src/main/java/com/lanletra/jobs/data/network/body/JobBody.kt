package com.lanletra.jobs.data.network.body

import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.squareup.moshi.JsonClass

/**
 * Property names double as JSON keys. topMatchJobsOnly defaults to false, not null, so a body read
 * without that key gets false. Every other field falls back to null.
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
)
