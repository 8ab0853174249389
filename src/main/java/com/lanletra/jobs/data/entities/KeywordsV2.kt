/*
 * Describes a search term with its count, a primaryKey and a historySearch flag, all nullable and
 * all with defaults.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KeywordsV2(

    val primaryKey: Int? =0,

    @Json(name = "search_term")
    val searchTerm: String? = null,

    @Json(name = "search_count")
    val searchCount: Long? = 0,

    var historySearch:Boolean?=false
) : Serializable
