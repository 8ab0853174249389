/*
 * Handles the screening fragment's callbacks through one function object chosen by its index.
 * Index 0 gets the question load result: on error it shows a toast and pops back, and on success
 * it keeps every question but shows only the first. Index 1 pops back, and any index other than 0,
 * 1 and 2 submits. Submitting logs an event, shows a timed dialog, builds a JSON array of answers
 * and starts the submit coroutine. A new handler with index 2 observes that coroutine's LiveData.
 * It stores whether the deciding answer chose option 1 in the previous entry's saved state under
 * "TAMO_SUBMIT", then pops.
 */
package peldera

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.responsebody.TAMOQuestionAnswerResponse
import com.lanletra.jobs.ui.peldera.TataMotorScreeningFragment
import com.lanletra.jobs.ui.viewModel.SubmitAnswersCoroutine
import com.lanletra.jobs.ui.viewModel.TAMOViewModel
import app.util.EventParams
import app.util.trackEvent
import androidx.lifecycle.viewModelScope
import app.config.AppPreferences
import collection.CollectionUtils
import app.models.AnalyticsEvent
import app.util.DispatcherHolder
import app.dialog.TimedDialogFragment
import app.util2.getErrorMessage
import app.util2.logAndShowToast
import app.navigation.NavigationUtils
import app.callbacks2.FunctionObserver
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.launch

class ScreeningHandler(private val fragment: TataMotorScreeningFragment, private val index: Int) : (Any?) -> Unit {
    // Index 0 handles the loaded questions, index 2 the submit result, any other index a click
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> invoke(p1 as NetworkResult2<*>)
            2 -> invoke(p1 as NetworkResult<*>?)
            else -> invoke(p1 as View)
        }
    }

    fun invoke(p1: NetworkResult2<*>) {
        // Runs for every state, so loading also ends when a loading state arrives.
        fragment.stopLoading()
        when (p1) {
            is ApiErrorState -> {
                fragment.requireContext().logAndShowToast(p1.throwable.getErrorMessage())
                NavigationUtils.findNavController(fragment).popBackStack()
            }

            is ApiLoadingState -> {}
            is ApiSuccessState<*> -> {
                // A null response or null data gives a null list here.
                val response = (p1.data as TAMOQuestionAnswerResponse?)?.questionAnswers
                fragment.apply {
                    questions = response as ArrayList<QuestionAnswer>
                    // questions holds the full list and displayedQuestions starts with only its
                    // first element, so the adapter shows one question at first.
                    displayedQuestions.add(CollectionUtils.firstElement(questions))
                    adapter?.update(displayedQuestions)
                }
            }
        }
    }

    fun invoke(p1: NetworkResult<*>?) {
        fragment.stopLoading()
        // The deciding answer is at index 1 when there are two answers, otherwise at index 2
        val submitted = fragment.adapter?.let { questionAdapter ->
            val answers = questionAdapter.answers
            val answer = if (answers != null && answers.size == 2) answers[1] else answers?.get(2)
            answer?.options?.find { option -> option?.id == 1 }?.selected == true
        }
        // Written before popping so the value is waiting when the previous screen resumes.
        NavigationUtils.findNavController(fragment).previousBackStackEntry?.savedStateHandle?.set(
            "TAMO_SUBMIT",
            submitted
        )
        NavigationUtils.findNavController(fragment).popBackStack()
    }

    fun invoke(p1: View) {
        when (index) {
            1 -> {
                NavigationUtils.findNavController(fragment).popBackStack()
            }

            else -> {
                fragment.apply {
                    trackEvent(
                        AnalyticsEvent.TM_SUBMIT,
                        EventParams.create("source" to source)
                    )
                    // The dialog is shown before the request starts.
                    TimedDialogFragment.buildAndShowDialog(fragment)
                    val tamoViewModel = viewModel as TAMOViewModel
                    val answersJsonArray =
                        adapter?.let { tamoQuestionAnswerAdapter ->
                            val jsonArray = JSONArray()
                            // Each answer gives one object with question_id. Only a SINGLE_CHIP
                            // type, matched case-insensitively, adds option_id as the first
                            // selected option's id. org.json drops that key when the id is null.
                            tamoQuestionAnswerAdapter.answers?.forEach {
                                jsonArray.put(JSONObject().apply {
                                    put("question_id", it?.id)
                                    when (it?.type?.uppercase(Locale.ROOT)) {
                                        "SINGLE_CHIP" -> put(
                                            "option_id",
                                            it?.options
                                                ?.find { option-> option?.selected == true }?.id
                                        )
                                    }
                                })
                            }
                            jsonArray
                        }
                    // A fresh LiveData for each submit carries this request's result only.
                    val liveData = MutableLiveData<NetworkResult<*>>()
                    // Runs in the ViewModel's scope on the IO dispatcher, so the request is not
                    // tied to the fragment's view.
                    tamoViewModel.viewModelScope.launch(
                        DispatcherHolder.io,
                        block = SubmitAnswersCoroutine(liveData, tamoViewModel, answersJsonArray, null)
                    )
                    // Observed with viewLifecycleOwner, so delivery stops once the view is
                    // destroyed.
                    liveData.observe(viewLifecycleOwner, FunctionObserver(19, ScreeningHandler(fragment, 2)))
                    AppPreferences.setTamoImpressionCount(3)
                }
            }
        }
    }
}
