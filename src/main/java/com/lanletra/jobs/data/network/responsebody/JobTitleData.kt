/*
 * Holds a job title response for Moshi: an optional list of JobTitles and the JSON "version"
 * number.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobTitles
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobTitleData(
        @Json(name = "options") val options: List<JobTitles>? = null,
        @Json(name = "version") val versions: Int? = null
)
