/*
 * Fetches the user's notifications and their count from the API and reports read ones back. The
 * list and read calls read the user id from AppPreferences on each call, so they act for whoever
 * is signed in at that moment. getNotifications returns NetworkResult2 states, the two fetch
 * methods go through toResource into Resource, and markRead returns a Boolean.
 */
package com.lanletra.jobs.data.repository

import app.config.AppPreferences
import app.requestbody.NotificationImpressionApiBody
import app.requestbody.NotificationImpressionBody
import com.lanletra.jobs.data.entities.NotificationResponse
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import wrappers.Resource

/**
 * The signed-in user's notifications and their count.
 */
class NotificationRepository(val apiInterface: ApiInterface) : NetworkCallExecutor() {

    /** The notifications as the notifications screen observes them; none when the answer holds none. */
    suspend fun getNotifications(): NetworkResult2<NotificationResponse> =
        try {
            // A missing data field becomes an empty NotificationResponse, so a success here never
            // carries null.
            ApiSuccessState(apiInterface.getNotifications(AppPreferences.getUserId()).data ?: NotificationResponse())
        } catch (e: Exception) {
            ApiErrorState(e)
        }

    suspend fun fetchNotifications(): Resource<NotificationResponse?> = toResource { apiInterface.getNotifications(AppPreferences.getUserId()).data }

    suspend fun fetchNotificationsCount(): Resource<NotificationResponse?> = toResource { NotificationsCountFetcher(this).invoke().data }

    /** Tells the server these notifications were read; false when the call failed. */
    suspend fun markRead(records: List<NotificationImpressionBody>): Boolean =
        try {
            // The answer is closed without being read; only whether the call threw decides the
            // result.
            apiInterface.readNotifications(AppPreferences.getUserId(), NotificationImpressionApiBody(records)).close()
            true
        } catch (e: Exception) {
            false
        }

    /**
     * Only a NetworkSuccess maps to success, and its data may still be null; every other result
     * collapses to STATUS_ERROR with null data, so callers learn nothing of the cause.
     */
    private suspend fun toResource(call: suspend () -> NotificationResponse?): Resource<NotificationResponse?> =
        when (val result = safeApiCall(call)) {
            is com.lanletra.jobs.data.network.NetworkSuccess -> Resource.success(result.data)
            else -> Resource(NetworkResult.STATUS_ERROR, null)
        }
}
