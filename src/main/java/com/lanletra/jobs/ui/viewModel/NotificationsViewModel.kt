/*
 * Loads the user's notifications through NotificationRepository and keeps the last successful
 * result in one LiveData, which removeQuaravikPreBucket can rewrite. A failed load leaves the
 * earlier value in place. getNotifications and getNotificationsCount instead return a new LiveData
 * for each call, holding the repository's Resource unchanged. markRead passes read records to the
 * repository and returns its answer.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.requestbody.NotificationImpressionBody
import com.lanletra.jobs.data.entities.NotificationResponse
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.data
import com.lanletra.jobs.data.repository.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wrappers.Resource

class NotificationsViewModel(
    private val notificationsRepo: NotificationRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _notificationList: MutableLiveData<NetworkResult2<NotificationResponse>>
    val notificationList: LiveData<NetworkResult2<NotificationResponse>>

    /**
     * The first load starts as soon as the view model is created, so no explicit call is needed
     * before observing.
     */
    init {
        loadNotifications()
        _notificationList = MutableLiveData()
        notificationList = _notificationList
    }

    fun loadNotifications() {
        viewModelScope.launch {
                     notificationsRepo.getNotifications()
              .apply {
                  // Only a success result is stored; any other status is skipped, so the list
                  // keeps its earlier value.
                  when (this@apply?.status) {
                      NetworkResult.STATUS_SUCCESS -> {
                          _notificationList.value = this
                      }
                  }
               }
        }
    }

    /** Loads the notifications again. */
    fun refresh() = loadNotifications()

    /** Drops the quaravik pre-bucket row that the list may hold. */
    fun clearCache() = removeQuaravikPreBucket()

    /** Sends the read records to the server; false when the call failed. */
    suspend fun markRead(records: List<NotificationImpressionBody>): Boolean = notificationsRepo.markRead(records)

    // Drops the pre-bucket entries only when one sits at the top of the list
    fun removeQuaravikPreBucket(){
        val item = _notificationList.value
        val response = item?.data?.notifications

        // position is the index of the first pre-bucket entry, -1 when there is none, or null when
        // the result or its list is null. For example, types [pre_bucket, x, pre_bucket] give 0,
        // and every pre-bucket entry is removed, leaving [x]; [x, pre_bucket] gives 1, and nothing
        // changes.
        val position =  if(item != null && response != null) response.indexOfFirst { it?.notificationType == "quaravik_pre_bucket" } else null
        if(position == 0)
            item?.apply {
                data.notifications = item.data.notifications?.filter { it?.notificationType != "quaravik_pre_bucket" }
            }.also {
                // The same result object is set again after its list was replaced, so observers
                // are notified.
                _notificationList.value = item
            }
    }

    fun getNotifications(): LiveData<Resource<NotificationResponse?>> {
        val onComplete = MutableLiveData<Resource<NotificationResponse?>>()
        viewModelScope.launch(Dispatchers.IO) {
            // The Resource is posted because this block runs off the main thread.
            val response = withContext(Dispatchers.IO) { notificationsRepo.fetchNotifications() }
            onComplete.postValue(response)
        }

        return onComplete
    }
    fun getNotificationsCount(): LiveData<Resource<NotificationResponse?>> {
        val onComplete = MutableLiveData<Resource<NotificationResponse?>>()
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) { notificationsRepo.fetchNotificationsCount() }
            onComplete.postValue(response)
        }

        return onComplete
    }

    companion object{
        private const val LIST_STATE = "list"
    }
}
