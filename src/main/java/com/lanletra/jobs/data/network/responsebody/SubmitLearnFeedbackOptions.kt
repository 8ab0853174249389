/*
 * Java-serializable feedback option with a nullable numeric id and text, both null when missing
 * from the JSON.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SubmitLearnFeedbackOptions(
    @Json(name = "option_id") val id : Int? = null,
    @Json(name = "option_text") var optionText : String? = null
) : Serializable
