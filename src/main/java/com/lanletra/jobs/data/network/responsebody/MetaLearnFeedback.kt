/*
 * Serializable holder for a primary key that defaults to 1 and an optional FeedbackOptions value
 * read from JSON.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MetaLearnFeedback(
    val primaryKey: Int = 1,
    @Json(name = "feedbackOptions")
    val feedbackOptions: FeedbackOptions? = null
) : Serializable
