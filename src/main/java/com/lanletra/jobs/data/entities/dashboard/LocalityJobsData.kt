/*
 * Pairs a list of locality filter items with a header, which the JSON carries under the key
 * "title".
 */
package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LocalityJobsData(
    @Json(name = "items")
    val items: List<LocalityFilterArrayItem>? = null,
    @Json(name = "title")
    val header: String? = null
): Serializable
