package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A distance filter chip in the job list; selected is set when the user taps it.
 */
@JsonClass(generateAdapter = true)
data class FilterDistanceArrayItem(
    @Json(name = "label") val label: String? = null,
    @Json(name = "value") val value: Int? = null,
    @Json(name = "selected") var selected: Boolean = false
) : Serializable
