/*
 * A response body that carries a version number and a list of cities; the JSON key version fills
 * the property versions.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.LocationCity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaCities(
    @Json(name = "options")  val options: List<LocationCity>? = null,
    @Json(name = "version")  val versions: Int? = null
)
