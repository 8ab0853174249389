package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Job writes this through writeSerializable, so it must stay Serializable.
 */
@JsonClass(generateAdapter = true)
data class Company(
    @Json(name = "name") val name: String? = null
) : Serializable
