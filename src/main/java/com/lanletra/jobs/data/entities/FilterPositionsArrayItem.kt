package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Where in the job list a filter row of the given type is placed.
 */
@JsonClass(generateAdapter = true)
data class FilterPositionsArrayItem(
    @Json(name = "type") val type: String? = null,
    @Json(name = "position") val position: Int = 0
) : Serializable
