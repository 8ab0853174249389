package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The user's highest qualification.
 */
@JsonClass(generateAdapter = true)
data class UserQualification(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null
) : Serializable
