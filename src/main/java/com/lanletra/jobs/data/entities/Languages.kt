package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A language offered in the metadata, and whether the user knows it.
 */
@JsonClass(generateAdapter = true)
data class Languages(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "is_selected") var isSelected: Boolean? = null
) : Serializable
