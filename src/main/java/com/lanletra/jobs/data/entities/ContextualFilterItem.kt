package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A contextual filter chip; direct chips follow the tap, the others follow isSelected.
 */
@JsonClass(generateAdapter = true)
data class ContextualFilterItem(
    @Json(name = "key") val key: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "is_selected") var isSelected: Boolean? = null
) : Serializable
