package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.ReportReason
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so an absent key and a JSON null give the same result.
 */
@JsonClass(generateAdapter = true)
data class MetaReportReason(
    @Json(name = "options")
    val options: List<ReportReason>? = null,
    @Json(name = "version")
    val version: Int? = null
)
