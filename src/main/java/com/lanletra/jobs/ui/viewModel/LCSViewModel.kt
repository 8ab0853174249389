package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.LCSConfigResponse
import com.lanletra.jobs.data.repository.LcsRepository
import com.lanletra.jobs.data.repository.toState
import app.config.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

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

    /**
     * Fetches the campaign the server offers the user and keeps it for the form: its id, title and
     * terms; the form is pending while there is one (home offers its card).
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = lcsRepository.getLcsConfig()
            if (result is NetworkSuccess) store(result.data?.lcsConfig)
            config.postValue(result)
            status.postValue(false)
        }
    }

    private fun store(campaign: LCSConfigResponse?) {
        AppPreferences.setLcsFormPending(campaign?.campaignId != null)
        val id = campaign?.campaignId ?: return
        AppPreferences.setLcsCampaignId(id)
        campaign.lcsTitle?.let { AppPreferences.setLcsFormTitle(it) }
        AppPreferences.setLcsTnc(campaign.isTncRequired == true)
        // The terms as the TnC sheet takes them: each followed by " #".
        AppPreferences.setLcsTncList(campaign.lcsTncList.orEmpty().joinToString("") { "$it #" })
    }

    /** The config of the campaign a deep link opened. */
    fun getCampaignDetails(clientId: Int) = liveData(Dispatchers.IO) { emit(lcsRepository.getDeeplinkConfig(clientId)) }

    /** The configured campaign's config; [configId] names the campaign the caller expects. */
    fun getLcsConfig(configId: Int?) = liveData(Dispatchers.IO) { emit(lcsRepository.getLcsConfig()) }

    /** The questions of the campaign [clientId], as the form's callbacks take them (ApiState). */
    fun topMatchedJobs(clientId: Int?) = liveData(Dispatchers.IO) { emit(lcsRepository.getQuestions(clientId).toState()) }

    /** The same questions as [topMatchedJobs]. */
    fun getLcsQuestions(clientId: Int?) = topMatchedJobs(clientId)

    /** Saves the form's answers ({question_id, option_id} each) for the campaign [clientId]. */
    fun saveLcsResponses(answers: JSONArray?, clientId: Int?): LiveData<Any?> = MutableLiveData<Any?>().also { live ->
        viewModelScope.launch { LcsDataSubmitCoroutine(live, this@LCSViewModel, answers ?: JSONArray(), clientId) }
    }

    /** Records one impression of the campaign [campaignId] (without one, the configured campaign). */
    fun recordImpression(isScreening: Boolean, campaignId: Int?): LiveData<Any?> = MutableLiveData<Any?>().also { live ->
        viewModelScope.launch { LcsCampaignFetchCoroutine(live, this@LCSViewModel, campaignId, isScreening) }
    }

    fun dismiss(campaignId: Int?) = liveData(Dispatchers.IO) { emit(lcsRepository.dismiss(campaignId)) }
}
