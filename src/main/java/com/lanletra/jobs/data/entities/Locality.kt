package com.lanletra.jobs.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A locality of a city, stored in the locality table. id is the primary key and must be set.
 */
@Entity(tableName = "locality")
@JsonClass(generateAdapter = true)
data class Locality(
    @PrimaryKey
    @Json(name = "id") val id: String,
    @Json(name = "label") val label: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "distance") val distance: Float? = null,
    @Json(name = "city_id") val cityId: String? = null,
    @Json(name = "sub_city_id") val subCityId: String? = null,
    @Json(name = "parent") val parent: String? = null,
    @Json(name = "similarityScore") var similarityScore: Double? = null
) : Serializable {
    /** The locality's name as the app shows it: its label. */
    val name: String?
        get() = label

    /** How well the locality's name matched the last search (its similarityScore). */
    var matchScore: Double?
        get() = similarityScore
        set(value) {
            similarityScore = value
        }
}
