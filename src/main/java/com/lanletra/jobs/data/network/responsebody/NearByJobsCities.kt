/*
 * Holds an optional title and list of CityFilterArrayItem, both null by default, for
 * NearByJobsCitiesJsonAdapter to read and write.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.CityFilterArrayItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearByJobsCities(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "items")
    val items: List<CityFilterArrayItem>? = null
)
