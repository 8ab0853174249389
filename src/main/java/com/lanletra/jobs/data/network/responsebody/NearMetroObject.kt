/*
 * Holds a job count, a header label defaulting to "Near Metro Stand", a show flag defaulting to
 * false, and a type.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearMetroObject(
    @Json(name = "job_count")
    val jobCount: Int? = null,
    @Json(name = "header")
    val label: String? = "Near Metro Stand",
    @Json(name = "show")
    val show: Boolean? = false,

    @Json(name = "type")
    val type: String? = null
)
