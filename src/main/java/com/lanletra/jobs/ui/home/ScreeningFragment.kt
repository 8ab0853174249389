package com.lanletra.jobs.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.InjectedTimedFragment
import app.errors.ErrorDialogUtils
import app.screening.LcsFormShownTask
import app.screening.OnAnswerChangedListener
import app.screening.ScreeningAdapter
import app.screening.ScreeningFragmentArgs
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import extensions.setOnSafeClick
import loader.showLoader
import org.json.JSONArray
import org.json.JSONObject

/**
 * A job's screening questions, asked from its details before the application (cta "apply") or a
 * call goes through. Each question must be answered: submit names the unanswered ones and sends
 * nothing until all are. Applying sends the answers with the application; once the server takes
 * them the job's details hear "screening_dismiss" and show the job as applied.
 */
class ScreeningFragment : InjectedTimedFragment(), OnAnswerChangedListener {
    lateinit var binding: FragmentScreeningBinding
    val jobsViewModel: JobsViewModel by viewModels()
    val args: ScreeningFragmentArgs by lazy { ScreeningFragmentArgs.fromBundle(requireArguments()) }
    var questionsAdapter: ScreeningAdapter? = null

    /** The questions with the user's choices, as the adapter's holders record them. */
    val questions = ArrayList<QuestionAnswer>()

    val jobId: String? get() = args.jobId

    /** The LCS campaign the form belongs to (logged as client_id). */
    val clientId: Int get() = args.campaignId

    /** How many times the LCS form was shown (logged as lcs_response). */
    val lcsResponse: Int get() = args.impressionCount

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScreeningBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        questions.clear()
        args.screeningQuestionsList?.let { questions.addAll(it) }
        questionsAdapter = ScreeningAdapter(requireContext() as ViewComponentManager.FragmentContextWrapper, viewLifecycleOwner).apply {
            items = questions
            payload = questions
            extraPayload = this@ScreeningFragment
        }
        binding.questionsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.questionsRv.adapter = questionsAdapter
        binding.backIcon.setOnSafeClick { findNavController().popBackStack() }
        binding.submitButton.setOnSafeClick { submitAnswers() }
        if (args.isLcsScreening) runInViewScope { LcsFormShownTask(this).execute() }
    }

    override fun onAnswerChanged() {
        if (unansweredQuestions().isEmpty()) hideView(binding.errorText)
    }

    /** The questions that have no option chosen. */
    fun unansweredQuestions(): List<QuestionAnswer> = questions.filter { question -> question.options.orEmpty().none { it?.selected == true } }

    fun hideLoader() = cancelTimer()

    private fun submitAnswers() {
        val unanswered = unansweredQuestions()
        if (unanswered.isNotEmpty()) {
            showView(binding.errorText)
            binding.questionsRv.scrollToPosition(questions.indexOf(unanswered.first()))
            return
        }
        showLoader()
        if (args.cta == "apply") {
            val answers = questions.map { question ->
                mapOf<String, Any>("question_id" to (question.id ?: 0), "option_id" to chosenOptionIds(question))
            }
            jobsViewModel.applyJobWithAnswers(jobId, answers).observe(viewLifecycleOwner) { onSubmitted(it) }
        } else {
            val answers = JSONArray()
            questions.forEach { question ->
                answers.put(JSONObject().put("job_id", jobId).put("question_id", question.id).put("option_id", JSONArray(chosenOptionIds(question))))
            }
            jobsViewModel.submitScreening(answers).observe(viewLifecycleOwner) { onSubmitted(it) }
        }
    }

    private fun chosenOptionIds(question: QuestionAnswer): List<Int> =
        question.options.orEmpty().filter { it?.selected == true }.mapNotNull { it?.id }

    private fun onSubmitted(result: NetworkResult<*>) {
        hideLoader()
        when (result) {
            is NetworkSuccess -> {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("screening_dismiss", true)
                findNavController().popBackStack()
            }
            is NetworkError -> context?.let { ErrorDialogUtils.showError(result, it) }
            else -> Unit
        }
    }
}
