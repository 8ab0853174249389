package com.lanletra.jobs.ui.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.config.AppPreferences
import app.config.PreferencesManager
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.repository.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * App-wide state: the app switches read from the backend and the tracking id of the opening link.
 */
class AppViewModel(
    private val preferences: PreferencesManager,
    private val repository: ApiRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Fetches the app switches and reports whether that succeeded.
     */
    suspend fun fetchAppConfig(): Boolean = repository.fetchAppConfig() is NetworkSuccess

    /**
     * Emits once: true when the switches were fetched now, or were fetched before and no refresh
     * is asked for.
     */
    fun fetchAppConfig(forceUpdate: Boolean): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val fetched = AppPreferences.preferences()
            .getBoolean(AppPreferences.appConfigFetched.first, AppPreferences.appConfigFetched.second)
        emit(if (fetched && !forceUpdate) true else fetchAppConfig())
    }

    /**
     * Emits whether the learn tab is shown, after the switches have been refreshed.
     */
    fun fetchAppState(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        fetchAppConfig()
        emit(AppPreferences.isShowLearnTab())
    }

    /**
     * Reports the tracking id in the background; a failed report is not retried.
     */
    fun setTrackingId(trackingId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveTrackingId(trackingId)
        }
    }

    companion object {
        @JvmStatic
        fun getRepository(model: AppViewModel): ApiRepository = model.repository
    }
}
