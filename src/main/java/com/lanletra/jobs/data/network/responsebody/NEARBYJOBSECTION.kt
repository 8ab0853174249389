/*
 * Holds one titled section of locality items read from JSON; both fields default to null, so
 * either key may be missing.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NEARBYJOBSECTION(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "items")
    val items: List<LocalityFilterArrayItem>? = null,
)
