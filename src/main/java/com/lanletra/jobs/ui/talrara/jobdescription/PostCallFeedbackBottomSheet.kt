package com.lanletra.jobs.ui.talrara.jobdescription

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.util.DispatcherHolder
import app.util2.getErrorMessage
import app.util2.hideView
import app.util2.showToast
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.HRFeedbackSelected
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.databinding.PostCallFeedbackBinding
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import coroutine.ContextUtils
import jobdetails.FeedbackTabClickListener
import jobdetails.PostCallFeedbackFragmentBase
import jobdetails.PostCallFeedbackLambda
import jobdetails.ReasonChipClickListener
import kotlinx.coroutines.launch

/**
 * The feedback sheet after a call to a recruiter: how the call went (tab 1, 3 or 5), a reason from
 * the server's list (ReasonChipClickListener shows the amount and detail fields a reason asks for,
 * ChipResetHandler clears them), and submit, which sends the answer as the call's feedback.
 */
class PostCallFeedbackBottomSheet : PostCallFeedbackFragmentBase() {

    val args: PostCallFeedbackBottomSheetArgs by lazy { PostCallFeedbackBottomSheetArgs.fromBundle(requireArguments()) }

    private val jobId: String? by lazy { PostCallFeedbackLambda(this, 1).invokeString() }
    private val source: String? by lazy { PostCallFeedbackLambda(this, 4).invokeString() }

    var binding: PostCallFeedbackBinding? = null

    private val viewModel: HRFeedbackViewModel by viewModels()

    /** 1, 3 or 5 after a tab is chosen; 0 before. */
    var selectedTab = 0

    /** The reason chip whose fields show, -1 for none. */
    var selectedChipIndex = -1

    /** The id of the reason chosen last, -1 for none. */
    var selectedChipId = -1

    /** Whether the sheet already scrolled down to the amount field once. */
    var hasScrolled = false

    /** The amount typed. */
    var reasonText = ""

    /** The details typed. */
    var reasonDetail = ""

    var selectedReason: HrFeedbackOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostCallFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.lly2.hideView()
        binding.jobCard.isEnabled = false
        setSubmitEnabled(false)

        // A tab not chosen shows its icon in grey.
        val greyscale = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        listOf(binding.audioIcon, binding.companyLocation).forEach { tab ->
            tab.setOnClickListener { FeedbackTabClickListener(this, greyscale, 0).invoke(it) }
        }
        listOf(binding.openingBinding, binding.srpMessageText).forEach { tab ->
            tab.setOnClickListener { FeedbackTabClickListener(this, greyscale, 1).invoke(it) }
        }
        listOf(binding.verifiedIcon, binding.companyName).forEach { tab ->
            tab.setOnClickListener { FeedbackTabClickListener(this, greyscale, 2).invoke(it) }
        }

        val reasons = MutableLiveData<NetworkResult<List<HrFeedbackOptions>>>()
        viewModel.viewModelScope.launch(DispatcherHolder.background) {
            viewModel.loadHrFeedbackOptions(reasons)
        }
        ContextUtils.observeLiveData(this, reasons) { result ->
            when (result) {
                is NetworkSuccess -> showReasons(result.data)
                is NetworkError -> context?.showToast(result.error.getErrorMessage())
                else -> {}
            }
        }

        binding.close.setOnClickListener { dismiss() }
        binding.submit.setOnClickListener { submit() }
    }

    private fun showReasons(reasons: List<HrFeedbackOptions>) {
        val group = binding?.optionsChipGroup ?: return
        group.removeAllViews()
        reasons.forEach { reason ->
            val chip = LayoutInflater.from(requireContext()).inflate(R.layout.chip_yellow_selection, group, false) as Chip
            chip.text = reason.title
            chip.id = reason.id ?: View.NO_ID
            chip.setOnClickListener(ReasonChipClickListener(chip, this, reason, MONEY_ASKED_REASON))
            group.addView(chip)
        }
    }

    /** The drawable of a reason's icon, or null when it has none. */
    fun toNullableInt(value: Int?): Int? = value

    fun setSubmitEnabled(enabled: Boolean) {
        binding?.submit?.isEnabled = enabled
    }

    private fun submit() {
        val id = jobId?.toIntOrNull() ?: return
        val feedback = HRFeedbackSelected(
            optionId = selectedChipId.takeIf { it != -1 },
            jobId = id,
            rating = selectedTab.takeIf { it != 0 },
            moneyAsked = reasonText.trim().toIntOrNull(),
            otherReason = reasonDetail,
            source = source,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = viewModel.submitHrFeedback(feedback)) {
                is NetworkSuccess -> dismissAllowingStateLoss()
                is NetworkError -> context?.showToast(result.error.getErrorMessage())
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The reason that also asks for the amount the recruiter asked for (as the report sheet's reason 4). */
        const val MONEY_ASKED_REASON = 4

        /** Shows the fields of the reason chip [index] (ChipResetHandler's last step). */
        fun setSelectedChipIndex(sheet: PostCallFeedbackBottomSheet, index: Int) {
            sheet.selectedChipIndex = index
        }

        /** The sheet's arguments, under the name PostCallFeedbackLambda reads them by. */
        @JvmStatic
        fun `access$getArgs`(sheet: PostCallFeedbackBottomSheet): PostCallFeedbackBottomSheetArgs = sheet.args
    }
}
