/*
 * Holds a nullable category id, an optional flag and an optional list of Int ids, each mapped to a
 * snake_case JSON name by @Json.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriorExpItem(
    @Json(name = "category_id")
    val category_id: Int?,

    @Json(name = "none_of_these_selected")
    val noneOfThese: Boolean? = null,

    @Json(name = "prior_exp_ids")
    val priorExpIds: List<Int>? = null
)
