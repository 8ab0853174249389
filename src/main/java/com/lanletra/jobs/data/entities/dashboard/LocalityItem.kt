/*
 * Holds one locality entry: nullable id and name strings plus an integer job count, mapped from
 * snake_case JSON keys.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LocalityItem(
    @Json(name = "locality_id")
    val id: String? = null,
    @Json(name = "locality")
    val title: String? = null,
    @Json(name = "job_count")
    val job_count: Int?=null

): Serializable
