package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.entities.HRFeedbackSelected
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.data.entities.InitialFeedback
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.repository.FeedbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Feedback about a recruiter's call and about responses. */
class HRFeedbackViewModel(private val feedbackRepository: FeedbackRepository) : ViewModel() {

    /** The last submit's outcome. */
    val submitResult = MutableLiveData<NetworkResult<Any?>>()

    /** Loads the options of the call feedback sheet into [liveData], from a coroutine. */
    suspend fun loadHrFeedbackOptions(liveData: MutableLiveData<NetworkResult<List<HrFeedbackOptions>>>) {
        liveData.postValue(feedbackRepository.getHrFeedbackOptions())
    }

    /** Sends the report sheet's chosen reason (a coroutine's work: SubmitFeedbackBlock). */
    suspend fun submitHrFeedback(feedback: HRFeedbackSelected) = feedbackRepository.submitHrFeedback(feedback)

    fun submitFeedback(feedback: InitialFeedback) {
        viewModelScope.launch(Dispatchers.IO) {
            submitResult.postValue(feedbackRepository.submitInitialFeedback(feedback))
        }
    }
}
