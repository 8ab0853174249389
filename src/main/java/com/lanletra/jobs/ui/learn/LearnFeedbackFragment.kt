package com.lanletra.jobs.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.CallbackDispatcher
import app.learn.LearnBaseFragment
import app.navigation.NavigationUtils
import app.util2.showToastRes
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback
import com.lanletra.jobs.data.network.responsebody.SubmitLearnFeedbackOptions
import com.lanletra.jobs.databinding.FragmentLearnFeedbackBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.DataStoreViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.TAMOViewModel
import kotlinx.coroutines.launch

/**
 * Asks what the user thinks of the learn tab: the server's feedback options as chips (several may
 * be picked; "Other" takes a text), sent to the server on submit. The learn tab opens it once its
 * feedback timer runs out, or while the data store's session flag holds; opening it clears that
 * flag, so it is offered once a session.
 */
class LearnFeedbackFragment : LearnBaseFragment() {

    /** Valid between onCreateView and onDestroyView. */
    var _binding: FragmentLearnFeedbackBinding? = null

    /** The picked options, rebuilt on each change of the chips (CallbackDispatcher's kind 6). */
    val selectedOptions = ArrayList<SubmitLearnFeedbackOptions>()

    /** The text typed for the "Other" option. */
    var otherFeedback: String? = null

    private val metadataViewModel: MetadataViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()
    /** Holds the feed repository, which sends the learn feedback. */
    private val feedViewModel: TAMOViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { dataStoreViewModel.setFinalScores(false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        _binding = FragmentLearnFeedbackBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.optionsChipGroup.setOnCheckedStateChangeListener(CallbackDispatcher(this, 6))
        metadataViewModel.loadLearnTabFeedback(Metadata(null, null, "learn_tab_feedback_options"), false)
            .observe(viewLifecycleOwner) { if (it is MetaLearnFeedback) showOptions(it) }
        _binding!!.btnSubmit.setOnClickListener { submit() }
    }

    /** One chip an option, the positive ones first; a chip's id is the option's number from 1. */
    private fun showOptions(feedback: MetaLearnFeedback) {
        val group = _binding?.optionsChipGroup ?: return
        group.removeAllViews()
        val options = feedback.feedbackOptions?.positive.orEmpty() + feedback.feedbackOptions?.negative.orEmpty()
        options.forEachIndexed { index, text ->
            val chip = layoutInflater.inflate(R.layout.chip_yellow_selection, group, false) as Chip
            chip.id = index + 1
            chip.text = text
            group.addView(chip)
        }
    }

    /** Sends the picked options, the "Other" one with the text as it stands now, and goes back to the learn tab. */
    private fun submit() {
        val binding = _binding ?: return
        if (selectedOptions.isEmpty()) return
        otherFeedback = binding.editTxtFeedback.text.toString()
        selectedOptions.filter { it.optionText != null }.forEach { it.optionText = otherFeedback }
        binding.btnSubmit.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            if (feedViewModel.submitLearnFeedback(selectedOptions.toList())) {
                context?.showToastRes(R.string.feedback_submitted_successfully)
                NavigationUtils.navController(this@LearnFeedbackFragment).popBackStack()
            } else {
                context?.showToastRes(R.string.check_your_internet)
                _binding?.btnSubmit?.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
