/*
 * Holds three optional AlarmObject values, each null by default and mapped to its own JSON key.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAlarm(
    @Json(name = "work_ex")
    val workEx: AlarmObject? = null,
    @Json(name = "skill")
    val skill: AlarmObject? = null,
    @Json(name = "salary")
    val salary: AlarmObject? = null)
