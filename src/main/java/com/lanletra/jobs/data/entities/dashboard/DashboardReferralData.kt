/*
 * Moshi model for dashboard referral flags and an optional task; show_referral_reactivation_banner
 * maps to referralReactivationState, and every field has a default.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardReferralData(
    @Json(name = "full") val full: Boolean = false,
    @Json(name = "visible") val visible: Boolean = false,
    @Json(name = "show_referral_reactivation_banner") val referralReactivationState: Boolean = false,
    @Json(name = "task") val task: Task? = null
)
