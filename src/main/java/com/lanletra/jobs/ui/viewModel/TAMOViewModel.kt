package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.config.AppPreferences
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.SubmitLearnFeedbackOptions
import com.lanletra.jobs.data.repository.FeedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The "tell me about yourself" (TAMO) card: its questions, and its removal once answered or
 * dismissed; and, as the view model that holds the feed repository, the learn tab's feedback.
 */
class TAMOViewModel(private val feedRepository: FeedRepository) : ViewModel() {

    /** Set to true once the card is dismissed. */
    val tamoRemoved = MutableLiveData<Boolean>()

    /** The card's questions, or ApiErrorState when they can't be loaded. */
    fun getTamoStatus(): LiveData<Any> = liveData(Dispatchers.IO) { emit(feedRepository.getTamoQuestions()) }

    /** The card's questions as the last screening loaded them. */
    val tamoQuestions = MutableLiveData<Any>()

    /** Loads the card's questions again, for the screening the home screen offers. */
    suspend fun tamoScreening() {
        tamoQuestions.postValue(withContext(Dispatchers.IO) { feedRepository.getTamoQuestions() })
    }

    fun dismissTamo() {
        viewModelScope.launch(Dispatchers.IO) {
            if (feedRepository.dismissTamo() is ApiSuccessState<*>) {
                AppPreferences.setTamoEligible(false)
                tamoRemoved.postValue(true)
            }
        }
    }

    /** Sends the screening's answers ({question_id, option_id} each). */
    suspend fun submitTamoAnswers(answers: JSONArray?): NetworkResult<Any?> =
        feedRepository.saveTamoAnswers(answers).also { if (it is NetworkSuccess) AppPreferences.setTamoEligible(false) }

    /** Sends the learn tab's feedback [options]; true once the server has taken them. */
    suspend fun submitLearnFeedback(options: List<SubmitLearnFeedbackOptions>): Boolean = withContext(Dispatchers.IO) {
        feedRepository.safeApiCall { feedRepository.submitLearnFeedback(options) } is NetworkSuccess
    }
}

/** Sends the TAMO screening's [answers]; the outcome goes to [result]. */
class SubmitAnswersCoroutine(
    private val result: MutableLiveData<NetworkResult<*>>,
    private val model: TAMOViewModel,
    private val answers: JSONArray?,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.postValue(model.submitTamoAnswers(answers))
    }
}
