package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A bus or metro filter chip in the job list; selected is set when the user taps it.
 */
@JsonClass(generateAdapter = true)
data class FilterBusMetroArrayItem(
    @Json(name = "label") val label: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "selected") var selected: Boolean = false
) : Serializable
