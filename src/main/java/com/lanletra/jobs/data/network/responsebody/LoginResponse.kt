/*
 * Holds the fields of a login response: each is nullable and defaults to null, and @Json maps the
 * snake_case keys to the properties. Serializable lets instances go through Java serialization.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "is_soft_profile_completed")
    val isSoftProfileCompleted: Boolean? = null,
    @Json(name = "m_landing_screen")
    val mLandingScreen: String? = null,
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "is_fresher")
    val isFresher: Boolean? = null,
    @Json(name = "is_returning_user")
    val isReturningUser: Boolean? = null,
    @Json(name = "user_id")
    val userId: Int? = null
): Serializable
