package com.lanletra.jobs.data.repository

import app.config.PreferencesManager
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The jobs the user applied to, and the responses tab's unread count. */
class ResponsesRepository(
    val apiInterface: ApiInterface,
    private val preferences: PreferencesManager
) : NetworkCallExecutor() {

    suspend fun getApplies() = safeApiCall { AppliesSuspend(apiInterface).run().data }

    suspend fun getUnreadCount() = safeApiCall { apiInterface.getUnreadCount().data }

    /** Marks the responses tab visited, which clears its unread count on the server. */
    suspend fun visitResponseTab() = safeApiCall {
        apiInterface.visitResponseTab(JSONObject().toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data
    }
}
