package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One missing profile detail, shown as a chip with its title.
 */
@JsonClass(generateAdapter = true)
data class DetailedItem(
    @Json(name = "title") val title: String? = null
) : Serializable
