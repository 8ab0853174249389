package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A qualification offered in the metadata.
 */
@JsonClass(generateAdapter = true)
data class Qualification(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null
) : Serializable {
    /** The qualification's name, under the name the basic details sheet's chips read. */
    val qualificationText: String? get() = name
}
