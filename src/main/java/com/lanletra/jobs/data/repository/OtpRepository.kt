/*
 * Wraps ApiInterface's OTP endpoints for login, phone update and account deactivation. Each method
 * builds a JSON body and posts it in one suspend call, with no state kept between calls. Only the
 * login pair leaves out is_four_digit; the other four calls send it as true.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class OtpRepository(
    private val apiInterface: ApiInterface
) {
    suspend fun sendLoginOtp(phone: String) =
        apiInterface.sendOTPForLogin(JSONObject().apply {
            put("phone", phone)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

    /**
     * Verification sends the same phone together with the entered code; like its send call, it
     * omits is_four_digit.
     */
    suspend fun verifyLoginOtp(phone: String, otp: String) =
        apiInterface.verifyOTPForLogin(JSONObject().apply {
            put("phone", phone)
            put("otp", otp)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

    suspend fun sendPhoneUpdateOtp(phone: String) =
        apiInterface.sendOTPForPhoneUpdate(JSONObject().apply {
            put("phone", phone)
            put("is_four_digit", true)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

    suspend fun verifyPhoneUpdateOtp(phone: String, otp: String) =
        apiInterface.verifyOTPForPhoneUpdate(JSONObject().apply {
            put("phone", phone)
            put("is_four_digit", true)
            put("otp", otp)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

    suspend fun sendDeactivationOtp(phone: String) =
        apiInterface.sendOTPForDeactivate(JSONObject().apply {
            put("phone", phone)
            put("is_four_digit", true)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

    suspend fun verifyDeactivationOtp(
        phone: String,
        otp: String,
        reasonText: String,
        reasonIds: String
    ) = apiInterface.verifyOTPForDeactivate(JSONObject().apply {
        put("phone", phone)
        put("is_four_digit", true)
        put("otp", otp)
        // Empty reason text is left out of the body rather than sent as an empty string.
        if (reasonText.isNotEmpty()) put("deactivation_reason_text", reasonText)
        // reasonIds must already be JSON array text such as "[2,5]", which is parsed into a real
        // array. Malformed text makes the JSONArray constructor throw JSONException before any
        // request is made.
        if (reasonIds.isNotEmpty()) put("deactivation_reason_id", JSONArray(reasonIds))
    }.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
}
