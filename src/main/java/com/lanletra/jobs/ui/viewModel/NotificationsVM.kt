package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.entities.NotificationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.NotificationsRepository
import wrappers.Resource

class NotificationsVM(private val notificationsRepo: NotificationsRepository): ViewModel() {

    /**
     * Each call starts a new request and returns a new LiveData. postValue is needed off the main
     * thread. If the ViewModel is cleared first, the job is cancelled and no value arrives.
     */
    fun getNotifications(): LiveData<Resource<NotificationResponse>> {
        val onComplete = MutableLiveData<Resource<NotificationResponse>>()
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) { notificationsRepo.fetchNotifications() }
            onComplete.postValue(response)
        }

        return onComplete
    }
    fun getNotificationsCount(): LiveData<Resource<NotificationResponse>> {
        val onComplete = MutableLiveData<Resource<NotificationResponse>>()
        viewModelScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) { notificationsRepo.fetchNotificationsCount() }
            onComplete.postValue(response)
        }

        return onComplete
    }
}
