package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.repository.LcsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A lead-capture (LCS) campaign: its config, questions and impressions, and the form's state. */
class LCSViewModel(val lcsRepository: LcsRepository) : ViewModel() {

    private val status = MutableLiveData<Boolean>()
    private val closed = MutableLiveData<Boolean>()
    private val config = MutableLiveData<NetworkResult<Any?>>()

    /** True while the campaign's data loads, false once it has arrived. */
    fun statusLiveData(): MutableLiveData<Boolean> = status

    /** Set to true when the user closes the form. */
    fun closedState(): MutableLiveData<Boolean> = closed

    /** The campaign config that [loadData] fetched last. */
    fun configLiveData(): LiveData<NetworkResult<Any?>> = config

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            config.postValue(lcsRepository.getLcsConfig())
            status.postValue(false)
        }
    }

    /** The config of the campaign a deep link opened. */
    fun getCampaignDetails(clientId: Int) = liveData(Dispatchers.IO) { emit(lcsRepository.getDeeplinkConfig(clientId)) }

    /** The configured campaign's config; [configId] names the campaign the caller expects. */
    fun getLcsConfig(configId: Int?) = liveData(Dispatchers.IO) { emit(lcsRepository.getLcsConfig()) }

    /** The questions of the campaign [clientId]. */
    fun topMatchedJobs(clientId: Int?) = liveData(Dispatchers.IO) { emit(lcsRepository.getQuestions(clientId)) }

    fun recordImpression(isScreening: Boolean, campaignId: Int?) =
        liveData(Dispatchers.IO) { emit(lcsRepository.recordImpression(isScreening, campaignId)) }

    fun dismiss(campaignId: Int?) = liveData(Dispatchers.IO) { emit(lcsRepository.dismiss(campaignId)) }
}
