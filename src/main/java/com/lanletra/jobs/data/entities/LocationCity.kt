package com.lanletra.jobs.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A city of the metadata, stored in the location_city table. id is the primary key and must be set.
 */
@Entity(tableName = "location_city")
@JsonClass(generateAdapter = true)
data class LocationCity(
    @PrimaryKey
    @Json(name = "id") val id: String,
    @Json(name = "label") val label: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
    @Json(name = "locality") val locality: String? = null,
    @Json(name = "image_url") val imageURL: String? = null,
    @Json(name = "job_count") val jobCount: Int? = null,
    @Json(name = "rank") val rank: Int? = null,
    @Json(name = "has_jobs") val hasJobs: Boolean? = null,
    @Json(name = "similarityScore") var similarityScore: Double = 0.0
) : Serializable {
    /** The city's name as the app shows it: its label, empty when the server gave none. */
    val name: String
        get() = label.orEmpty()

    /** Whether the app serves the city: it has jobs. */
    val isPresent: Boolean?
        get() = hasJobs

    /** How well the city's name matched the last search (its similarityScore). */
    var matchScore: Double
        get() = similarityScore
        set(value) {
            similarityScore = value
        }
}
