package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A reason offered for reporting a job.
 */
@JsonClass(generateAdapter = true)
data class ReportReason(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "title") val title: String? = null
) : Serializable
