/*
 * Holds a date as three unparsed nullable strings, month, day and time, read by Moshi; both job
 * fair models embed it.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Date(
    @Json(name = "month")
    val month: String? = null,
    @Json(name = "day")
    val day: String? = null,
    @Json(name = "time")
    val time: String? = null
) : Serializable
