/*
 * Turns network results and button clicks from the LCS question form into fragment state changes,
 * analytics events and navigation. The callbackId picks both the kind of input and the branch. Ids
 * 1, 2 and 3 take a clicked View, and every other id takes a NetworkResult2. A click with id 3
 * saves the answers and routes the save result back through a new instance with id 25. Id 5 checks
 * whether the form may be shown. When the skip flag is set, it requests the questions and handles
 * the reply with id 4; otherwise it builds the form. Id 0 fills the fragment's question maps from
 * the loaded questions.
 */
package app.lcs

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.AppPreferences
import app.dialog.buildAndShowDialog
import coroutine.ContextUtils.observeLiveData as observeResult
import app.models.AnalyticsEvent
import app.navigation.navController
import app.util.EventParams
import app.util.logEvent
import app.util2.getErrorMessage
import app.util2.logAndShowToast
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.responsebody.LcsQuestionAnswerResponse
import com.lanletra.jobs.data.network.responsebody.LcsSaveResponse
import com.lanletra.jobs.ui.lcs.LCSFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds only the fragment and the id. Everything it reads or writes, such as the question maps,
 * the source and the client id, lives on the fragment.
 */
class LcsFragmentCallback(
    private val fragment: LCSFragment,
    private val callbackId: Int
) : (Any?) -> Unit {

    /**
     * Each branch hides the progress before it inspects the result, so a loading state also clears
     * the progress indicator.
     */
    private fun handleResult(result: NetworkResult2<*>) {
        when (callbackId) {
            0 -> {
                with(fragment) {
                    hideProgress()
                    when (result) {
                        is ApiErrorState -> {
                            // A failed question load shows the error, logs the shown-error event
                            // with its message and then leaves the screen.
                            requireContext().logAndShowToast(
                                result.throwable.getErrorMessage()
                            )
                            logEvent(
                                fragment,
                                AnalyticsEvent.LCS_FORM_SHOWN_ERROR,
                                EventParams.toBundle(
                                    "source" to source,
                                    "client_id" to clientId,
                                    "lcs_response" to impressionCount,
                                    "error" to result.throwable.getErrorMessage()
                                ).also { propertyBundle ->
                                    if (isFromSrpOrHome) propertyBundle.putString("lcs_variation_type", variationType)
                                }

                            )
                            navController().navigateUp()
                        }
                        is ApiLoadingState -> {

                        }
                        is ApiSuccessState -> {
                            (result.data as LcsQuestionAnswerResponse?)?.questionAnswers?.also {
                                // A null list skips this block. A non-null list must be an
                                // ArrayList, and any other list type makes this cast throw.
                                questionItems = it as ArrayList<QuestionAnswer>

                                // Mark options that were already selected
                                questionItems.forEach { question ->
                                    question.options?.forEach { opt ->
                                        opt?.let { it.selected = selectedOptionIds.contains(it.id) }
                                    }
                                }

                                // prepare maps and find first question
                                questionItems.forEachIndexed { index, q ->
                                    q.id?.let { qid ->
                                        optionIdsByQuestion[qid] = q.options?.mapNotNull { it?.id } ?: emptyList()
                                        // Each option id maps to the question its value names,
                                        // or to -1 when the value names none. An option id repeated across questions
                                        // keeps the later question's value.
                                        q.options?.forEach { opt ->
                                            if (opt?.id != null) nextQuestionIds[opt.id] = opt.value?.toIntOrNull() ?: -1
                                        }
                                        // A question with a null id still stays in questionItems,
                                        // but it gets no entry in optionIdsByQuestion,
                                        // nextQuestionIds or answersById.
                                        answersById[qid] = q
                                    }
                                    // Only the first question in the list sets pendingQuestionId,
                                    // and it sets null if that question has no id.
                                    if (index == 0) pendingQuestionId = q.id
                                }

                                // Runs once per loaded list, after the selected flags and all
                                // three maps are filled in.
                                persistSelections()
                            }

                            // Runs even when the response or its question list is null, so the
                            // adapter still receives the current selectedAnswers.
                            adapter?.updateAnswers(selectedAnswers)

                            // lifecycleScope cancels the coroutine when the fragment is destroyed.
                            // If the user leaves within the 2000 ms delay, the form-shown event is
                            // never logged.
                            lifecycleScope.launch {
                                delay(2000)
                                logEvent(
                                    fragment,
                                    AnalyticsEvent.LCS_FORM_SHOWN,
                                    EventParams.toBundle(
                                        "source" to source,
                                        "client_id" to clientId,
                                        "lcs_response" to impressionCount
                                        ).also { propertyBundle ->
                                        if (isFromSrpOrHome) propertyBundle.putString("lcs_variation_type", variationType)
                                    }

                                )
                            }
                        }
                    }
                }
            }

            // Handles the question request that branch 5 starts when questions are to be skipped.
            // On success it logs a skip and goes to the success screen without ever showing the
            // form.
            4 -> {
                with(fragment) {
                    hideProgress()
                    when (result) {
                        is ApiErrorState -> {
                            requireContext().logAndShowToast(
                                result.throwable.getErrorMessage()
                            )
                            // Unlike branch 0, a failure here logs no analytics event before it
                            // navigates up.
                            navController().navigateUp()
                        }
                        is ApiLoadingState -> {

                        }
                        is ApiSuccessState -> {
                            logEvent(
                                fragment,
                                AnalyticsEvent.LCS_QUESTION_SKIP,
                                EventParams.toBundle(
                                    "source" to source,
                                    "client_id" to clientId
                                )
                            )
                            // Title and text come from the response body and are null when the
                            // body is null. The impression count is always passed as 1.
                            navController().navigate(R.id.LCSSuccess,
                                EventParams.toBundle(
                                "success" to true,
                                "source" to source,
                                "title" to (result.data as LcsSaveResponse?)?.title,
                                "text" to (result.data as LcsSaveResponse?)?.text,
                                "impression_count" to 1
                                ),
                                null
                            )
                        }
                    }
                }
            }
            // Decides whether the form may be shown. Only a result of true shows it; any other
            // value closes the screen.
            5 -> {
                with(fragment) {
                    hideProgress()
                    when (result) {
                        is ApiErrorState -> {
                            requireContext().logAndShowToast(
                                result.throwable.getErrorMessage()
                            )
                        }
                        is ApiLoadingState -> {

                        }
                        is ApiSuccessState -> {
                            if(result.data == true) {
                                binding.mainConstraintLayout.showView()
                                // Reads the form settings stored under the deeplink_lcs keys. A
                                // missing string key gives null, and a missing flag gives false.
                                postApplyBannerUrl =
                                    AppPreferences.preferences.getString("deeplink_lcs_post_apply_banner_url", null)
                                formTitle = AppPreferences.preferences.getString("deeplink_lcs_form_title", null)
                                isTncEnabled =
                                    AppPreferences.preferences.getBoolean("deeplink_lcs_tnc", false)
                                tncList =
                                    AppPreferences.preferences.getString("deeplink_lcs_tnc_list", null)
                                variationType =
                                    AppPreferences.preferences.getString("deeplink_lcs_variation_type", null)
                                // When the skip flag is set, this shows the dialog and requests
                                // the questions instead of building the views, and branch 4
                                // handles the reply.
                                if(AppPreferences.preferences.getBoolean(AppPreferences.DEEPLINK_LCS_SKIP_QUESTIONS, false)) {
                                    buildAndShowDialog()
                                    observeResult(fragment, viewModel.getLcsQuestions(clientId), LcsFragmentCallback(fragment, 4))
                                }
                                else{
                                    setupViews()
                                }
                            }else{
                                // Reached when the data is false or null, so the form screen is
                                // popped without being shown.
                                EventParams.findNavController(fragment).popBackStack()
                            }
                        }
                    }
                }
            }
            else -> {
                // Handles the save result from handleClick (id 25) and any other id not matched
                // above. Its skip event adds the variation type only when source is srp or home,
                // and it adds campaign_source only when that value is not null.
                with(fragment) {
                    hideProgress()
                    when (result) {
                        is ApiErrorState -> {
                            requireContext().logAndShowToast(
                                result.throwable.getErrorMessage()
                            )
                            navController().navigateUp()
                        }
                        is ApiLoadingState -> {

                        }
                        is ApiSuccessState -> {
                            logEvent(
                                fragment,
                                AnalyticsEvent.LCS_QUESTION_SKIP,
                                EventParams.toBundle(
                                    "source" to source,
                                    "client_id" to clientId
                                ).also { propertyBundle ->
                                    if (source == "srp" || source == "home") propertyBundle.putString("lcs_variation_type", variationType)
                                    // campaign_source is added only here. Branch 4 logs the same
                                    // event without it.
                                    campaignSource?.let { propertyBundle.putString("campaign_source", it) }
                                }
                            )
                            navController().navigate(R.id.LCSSuccess,
                                EventParams.toBundle(
                                "success" to true,
                                "source" to source,
                                "title" to (result.data as LcsSaveResponse?)?.title,
                                "text" to (result.data as LcsSaveResponse?)?.text,
                                "impression_count" to 1
                                ),
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Id 1 goes back, and id 2 opens the terms sheet with tncList and from_screening set to false.
     * Every other id that reaches this method, which from invoke means 3, saves the answers.
     */
    private fun handleClick(view: View) {
        when(callbackId) {
            1 -> {
                with(fragment) {
                    navController().navigateUp()
                }
            }
            2 -> {
                with(fragment) {
                    navController()
                        .navigate(R.id.action_LCSFragment_to_tnCBottomSheet, EventParams.toBundle("tnc_list" to tncList, "from_screening" to false), null)
                }
            }
            else -> {
                with(fragment) {
                    val jsonAnswer = adapter?.selectedIds?.toList()?.joinToString()
                    // Shows the dialog before the save request starts. Each click attaches a new
                    // LiveData observer, which is tied to the view lifecycle, and the result is
                    // passed to a new instance with id 25.
                    buildAndShowDialog()
                    viewModel.saveLcsResponses(adapter?.getAnswerIds(), clientId).observe(viewLifecycleOwner) { LcsFragmentCallback(fragment, 25).invoke(it) }
                }
            }
        }
    }

    /**
     * The argument's type must match the id. A View passed with a result id, or a result passed
     * with a click id, fails the cast with a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(callbackId) {
            1,2,3 -> handleClick(p1 as View)
            else -> handleResult(p1 as NetworkResult2<*>)
        }
    }
}
