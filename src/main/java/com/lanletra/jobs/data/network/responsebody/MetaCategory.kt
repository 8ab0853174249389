/*
 * A response body that carries a version number and a list of job categories, both null by
 * default.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaCategory(
    @Json(name = "options")  val options: List<JobCategory>? = null,
    @Json(name = "version")  val version: Int? = null
)
