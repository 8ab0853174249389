package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A category pill in the job list.
 */
@JsonClass(generateAdapter = true)
data class CohortCategoryArrayItem(
    @Json(name = "category") val category: String? = null
) : Serializable
