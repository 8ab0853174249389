/*
 * Moshi reads a highlights section's title and item list, and either one stays null when its key
 * is missing, which is distinct from an empty list.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanletra.jobs.data.entities.dashboard.HighlightItem
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HighlightData(
    @Json(name = "items") val items: List<HighlightItem>? = null,
    @Json(name = "title") val title: String? = null
) : Serializable
