/*
 * Shows the TAMO screening questions as a growing list and enables submit once every question is
 * shown and answered. onViewCreated wires the adapter, the back and submit buttons and the loading
 * dialog, and passes getTamoStatus results to ScreeningHandler kind 0. Answers come back from
 * TamoQuestionAdapter through onAnswered, which reveals the next question by index.
 */
package com.lanletra.jobs.ui.peldera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.FunctionObserver
import app.dialog.InjectedTimedFragment
import app.dialog.TimedDialogFragment
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.ui.viewModel.TAMOViewModel
import extensions.setOnSafeClick
import peldera.ScreeningHandler

/**
 * The TAMO partner's screening: the server's questions, one more shown each time the last one is
 * answered; submit sends the answers and hands the outcome back to the partner page.
 */
class TataMotorScreeningFragment : InjectedTimedFragment() {
    lateinit var binding: FragmentTataMotorScreeningBinding
    val viewModel: TAMOViewModel by viewModels()
    var source: String? = null
    /**
     * questions holds the full set and displayedQuestions a prefix of it in the same order;
     * onAnswered takes the next question by that prefix's size.
     */
    var questions = ArrayList<QuestionAnswer>()
    val displayedQuestions = ArrayList<QuestionAnswer>()
    var adapter: TamoQuestionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTataMotorScreeningBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = arguments?.getString("source")
        // Cleared because a view recreated from the back stack finds the fragment's fields still
        // filled.
        displayedQuestions.clear()
        adapter = TamoQuestionAdapter(::onAnswered)
        binding.questionsRV.layoutManager = LinearLayoutManager(requireContext())
        binding.questionsRV.adapter = adapter
        binding.backIcon.setOnSafeClick(ScreeningHandler(this, 1))
        binding.submitButton.setOnSafeClick(ScreeningHandler(this, 3))
        TimedDialogFragment.buildAndShowDialog(this)
        viewModel.getTamoStatus().observe(viewLifecycleOwner, FunctionObserver(19, ScreeningHandler(this, 0)))
    }

    /** The question at [position] was answered: the next one shows; submit opens once all are answered. */
    private fun onAnswered(position: Int) {
        // Only answering the last shown question adds one more: with 3 questions and 2 shown,
        // answering position 1 adds questions[2], while answering position 0 again adds nothing.
        if (position == displayedQuestions.lastIndex && displayedQuestions.size < questions.size) {
            displayedQuestions.add(questions[displayedQuestions.size])
            adapter?.update(displayedQuestions)
        }
        // Checked again on every answer, so changing an earlier choice keeps submit enabled once
        // all questions are shown and each has a selected option.
        binding.submitButton.isEnabled = displayedQuestions.size == questions.size &&
            displayedQuestions.all { question -> question.options.orEmpty().any { it?.selected == true } }
    }

    fun stopLoading() = cancelTimer()
}
