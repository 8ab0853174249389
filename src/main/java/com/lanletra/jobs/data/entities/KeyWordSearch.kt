/*
 * Holds a search term and its count, read from the JSON keys search_term and search_count, and is
 * Java-serializable.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KeyWordSearch(
    @Json(name = "search_term")
    val searchTerm: String? = null,

    @Json(name = "search_count")
    val searchCount: Long? = 0
) : Serializable
