package com.lanletra.jobs.data.repository

import app.config.AppPreferences
import app.config.PreferencesManager
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.JobStatusResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The app-level calls: the signed-in user's app switches and the tracking id.
 */
class ApiRepository(
    internal val apiInterface: ApiInterface,
    private val utils: PreferencesManager
) {

    /**
     * Reads the signed-in user's profile, whose switches (the learn tab and the like) configure the
     * app, and stores them. Without a network or a signed-in user there is nothing to read.
     */
    suspend fun fetchAppConfig(): NetworkResult<User?> {
        if (!utils.isNetworkAvailable())
            return NetworkError(IllegalStateException("No network"))
        if (AppPreferences.preferences().getString("authorization", null).isNullOrEmpty())
            return NetworkError(IllegalStateException("Not signed in"))
        return try {
            val user = apiInterface.getCompleteUserProfile().data
            user?.showLearnTab?.let { AppPreferences.setShowLearnTab(it) }
            user?.isQuaravikEligible?.let { AppPreferences.setBucketFlowEnabled(it) }
            user?.let { AppPreferences.preferences().edit().putBoolean("is_ffj_eligible", it.isFfjEligible).apply() }
            user?.let { AppPreferences.setTamoEligible(it.isTamoEligible) }
            AppPreferences.setAppConfigFetched(true)
            NetworkSuccess(user)
        } catch (e: Exception) {
            NetworkError(e)
        }
    }

    /**
     * Reports the tracking id of the link that opened the app.
     */
    suspend fun saveTrackingId(trackingId: String): NetworkResult<Any?> =
        try {
            NetworkSuccess(apiInterface.saveTrackingId(mapOf("tracking_id" to trackingId)).data)
        } catch (e: Exception) {
            NetworkError(e)
        }

    /**
     * The seeker's application status of one job.
     */
    suspend fun getJobStatus(jobId: String, userId: String, isSimilar: String): JobStatusResponse =
        apiInterface.getJobStatus(jobId, userId, isSimilar)

    /**
     * Marks this device with its new push token; once the server has it, the token counts as pushed.
     */
    suspend fun updateFcmToken(token: String): NetworkResult<Any?> =
        MarkDeviceContinuation(token, AppPreferences.getDeviceId(), this).run().also {
            if (it is NetworkSuccess) AppPreferences.setFcmPushed(true)
        }

    /**
     * Marks the given device with a push token.
     */
    suspend fun sendFcmToken(token: String, deviceId: String?): NetworkResult<Any?> =
        MarkDeviceContinuation(token, deviceId, this).run()

    companion object {
        private val TAG = ApiRepository::class.java.simpleName
    }

}
