/*
 * Describes one dashboard job type: nullable fields keyed by snake_case JSON names, converted by
 * JobTypeJsonAdapter.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * This annotation makes Moshi find JobTypeJsonAdapter by its class name.
 */
@JsonClass(generateAdapter = true)
data class JobType(
    @Json(name = "job_count")
    val count: String? = null,
    @Json(name = "img_url")
    val image: String? = null,
    @Json(name = "header")
    val title: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "contextual_filters")
    val contextualFilter: List<ContextualFilterItem>? = null
) : Serializable
