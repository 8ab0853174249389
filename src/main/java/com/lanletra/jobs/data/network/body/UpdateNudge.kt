/*
 * Carries three nullable alarm flags, all starting as null, which are set through mutable
 * properties after construction.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateNudge {

    @Json(name = "workex_alarm")
    var workExAlarm: Boolean? = null

    @Json(name = "skill_alarm")
    var skillAlarm: Boolean? = null

    @Json(name = "current_salary_alarm")
    var currentSalaryAlarm: Boolean? = null
}
