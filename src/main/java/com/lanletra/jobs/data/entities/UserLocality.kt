package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The user's city and locality.
 */
@JsonClass(generateAdapter = true)
data class UserLocality(
    @Json(name = "city_id") val cityId: String? = null,
    @Json(name = "city_name") val cityName: String? = null,
    @Json(name = "locality_id") val localityId: String? = null,
    @Json(name = "locality_name") val localityName: String? = null,
    @Json(name = "is_other_city") val isOtherCity: Boolean? = null
) : Serializable
