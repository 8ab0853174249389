/*
 * Sends the caller's map to the save endpoint, wrapped with a fixed client tag and the stored
 * hardware id, and returns NetworkSuccess with the response data or NetworkError on any exception.
 */
package com.lanletra.jobs.data.repository

import app.config.AppPreferences
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess

import java.util.LinkedHashMap

class SaveUstCoroutine(private val mMap: MutableMap<String?, Any?>, private val repository: ApiRepository) {
    suspend fun execute() =
        try {
            val networkCallInterface = repository.apiInterface
            // LinkedHashMap keeps the three keys in insertion order.
            val data: MutableMap<String, Any> = LinkedHashMap()

            data["ustData"] = mMap
            data["request_client"] = "com.lanletra.jobs 210030876"
            data["hardware_device_id"] = AppPreferences.getHardwareId().toString()
            val response = networkCallInterface.saveUST(data)
            NetworkSuccess(response.data)
        } catch (e: Exception) {
            NetworkError(e)
        }
}
