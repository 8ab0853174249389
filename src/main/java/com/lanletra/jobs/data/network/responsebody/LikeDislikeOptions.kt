/*
 * Holds the option lists read from the JSON keys like and dislike; either list is null when its
 * key is absent.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LikeDislikeOptions(
    @Json(name = "like")
    val likeOptions: List<LearnOptionsList>? = null,
    @Json(name = "dislike")
    val dislikeOptions: List<LearnOptionsList>? = null,
): Serializable
