/*
 * Registers the device with the API: it builds a JSON body holding only the non-empty fcmToken and
 * deviceId, posts it through markDevice, and returns the response data in a NetworkSuccess or any
 * exception as a NetworkError.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MarkDeviceContinuation(private val fcmToken: String?, private val deviceId: String?, private val configChangeHandler: ApiRepository) {

    suspend fun run(): NetworkResult<Any?> {
       return try {
            val jsonBody = JSONObject()

            // With both values null or empty the body sent is {}.
            if(!fcmToken.isNullOrEmpty()){ jsonBody.put("fcmToken", fcmToken)}
            if(!deviceId.isNullOrEmpty()){ jsonBody.put("deviceId", deviceId) }

            val body = jsonBody.toString()

            NetworkSuccess(configChangeHandler.apiInterface.markDevice(body.toRequestBody("application/json; charset=utf-8".toMediaType())).data)
        } catch (e : Exception) {
            NetworkError(e)
       }
   }
}
