/*
 * Shows a bottom sheet where the user picks a reason to report a job, presented as chips. During
 * setup the sheet logs analytics, inflates its binding and hides the inputs. It then starts
 * loading the options on a background dispatcher into a `LiveData` observed by
 * `ReportFeedbackHandler` kind 0. The close and submit buttons go to handler kinds 1 and 3.
 * `renderOptionChips` rebuilds the chip group from `options`. Selection and outcome state live in
 * public var fields. On dismissal, `feedbackSent` decides whether a `job_reported_callback`
 * fragment result is posted, and the other fields feed the dismiss analytics event.
 */
package jobdetails

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bottomsheets.KeyboardUtils
import coroutine.ContextUtils
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import app.util2.showView as makeVisible
import app.extensions.setClickListener
import androidx.core.view.WindowCompat
import app.talrara.ClickListener
import app.models.AnalyticsEvent
// (left out with the dismiss callbacks, see onDismiss) import app.responses.ReportDismissCallback
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.FontLoader
import app.ui.clicks.ClickActionListener
import app.util.EventParams
import app.util.logEvent
import app.util.logFragmentScreenView
import app.util2.dpToPixels
import app.util2.hideView
import app.util2.showView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.databinding.ReportFeedbackBinding
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import kotlinx.coroutines.launch

class ReportCallFeedbackSheet : HiltInjectedFragmentWithInjector() {
    var dismissListener: OnSelectionUpdateListener? = null

    /**
     * `jobId` is read in `onCreate` for the shown event, so it must be set before the fragment is
     * created or that event logs an empty id.
     */
    var jobId: String = ""
    var askedForMoney: Int? = null
    var options: List<HrFeedbackOptions>? = null
    /**
     * -1 means no option has been chosen. While it stays -1, `renderOptionChips` scrolls up and
     * hides the keyboard.
     */
    var selectedOption = -1
    var otherReason: String = ""
    var detailReason: String = ""
    /**
     * The header and sub-header texts are copied into the views in `onViewCreated`, so changes
     * after that point do not show.
     */
    var headerText: String = "Get Help / Tell us what happened"
    var subHeaderText: String = "Choose Any:"
    var source: String? = null
    var _binding: ReportFeedbackBinding? = null
    /**
     * Throws `NullPointerException` if read before `onCreateView` assigns `_binding`.
     */
    val binding get() = _binding!!
    var reportCompleted = false
    var feedbackSent = false
    /**
     * The view model is scoped to this fragment, so it lives only as long as this sheet.
     */
    val viewModel: HRFeedbackViewModel by viewModels<HRFeedbackViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This changes the host activity's window, not the sheet's dialog window, making its
        // status-bar icons dark-on-light.
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = true

        // The container is ignored: the layout is inflated with no parent and not attached.
        _binding = ReportFeedbackBinding.inflate(inflater, null, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `onStart` runs after this and sets the same dialog window to `ADJUST_UNSPECIFIED`, which
        // replaces this `ADJUST_RESIZE`.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.rupeeText.hideView()
        binding.rupeeEdit.hideView()
        binding.detailText.hideView()
        binding.detailTextEdit.hideView()
        binding.chipSubmit.isEnabled = false
        binding.text_h1.text = headerText
        binding.text1.text = subHeaderText
        binding.text1.makeVisible()
        binding.rupeeText.makeVisible()
        // The progress bar is shown while the options load.
        binding.progressBar.showView()
        val liveData = MutableLiveData<NetworkResult<List<HrFeedbackOptions>>>()
        // Loading runs on the Default dispatcher in the view model's scope, so it is not cancelled
        // when only this view is destroyed.
        viewModel.viewModelScope.launch(CoroutineDispatchers.Default) {
            viewModel.loadHrFeedbackOptions(liveData)
        }
        // Results are observed against this fragment's lifecycle and delivered to handler kind 0.
        ContextUtils.observeLiveData(
            this, liveData,
            ReportFeedbackHandler(this, 0)
        )

        binding.lly2.hideView()
        binding.chipSubmit.isEnabled = false
        binding.close.setClickListener(ReportFeedbackHandler(this, 1))
        binding.chipSubmit.setClickListener(ReportFeedbackHandler(this, 3))
        // Text changes in `rupeeEdit` go to `FeedbackTextWatcher` kind 0.
        binding.rupeeEdit.addTextChangedListener(
            FeedbackTextWatcher(this, 0)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logFragmentScreenView(
            this,
            "ReportCallFeedback",
            ReportCallFeedbackSheet::class.java.simpleName
        )
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        logEvent(
            AnalyticsEvent.REPORT_BS_SHOWN,
            EventParams.paramsOf(
                "job_id" to jobId,
                "source" to source
            )
        )
    }

    /**
     * Clears the group before adding chips, so repeated calls do not duplicate them. Null
     * `options` leaves the group empty.
     */
    fun renderOptionChips() {
        binding.actionChipGroup.removeAllViews()
        options?.forEach {
            val chip: Chip = LayoutInflater.from(requireContext())
                .inflate(R.layout.chip_yellow_selection, null) as Chip
            chip.text = it.title
            chip.tag = it.id
            // A null option id gives the chip view id 0, while its tag stays null.
            chip.id = it.id ?: 0
            chip.typeface =
                FontLoader.getFont(chip.context, R.font.sourcepro_400)
            // The trailing icon is chosen from the option id. For example, id 5 gets the
            // did-not-get-selected icon, and id 4 falls to null and shows no icon.
            @DrawableRes val res = when (it.id) {
                1, 2, 3, 6 -> R.drawable.ic_fake_recruiter_options
                5 -> R.drawable.ic_did_not_get_selected
                7 -> R.drawable.ic_other_options
                else -> null
            }
            chip.isCloseIconVisible = res != null
            if (res != null) {
                // The tint is cleared so the drawable keeps its own colours.
                chip.closeIconTint = null
                chip.closeIcon = ColorCompat.getDrawable(requireContext(), res)
            }
            chip.setCloseIconSizeResource(R.dimen.default_13dp)
            chip.setCloseIconEndPaddingResource(R.dimen.default_6dp)
            chip.setCloseIconStartPaddingResource(R.dimen.default_2dp)
            chip.setTextEndPaddingResource(R.dimen.default_4dp)
            chip.setTextStartPaddingResource(R.dimen.default_5dp)
            // Nothing selected yet: scroll back up and hide the keyboard
            if (selectedOption == -1) {
                // This runs inside the loop. With three options and nothing selected, it scrolls
                // up three times by 300 dp converted to pixels.
                binding.scrollView.scrollBy(0, dpToPixels((-300).toFloat(), requireContext()))
                KeyboardUtils.hideKeyboard(chip.context, binding.actionChipGroup)
            }
            // Tapping the chip body and tapping its trailing icon both route to kind 3 handlers.
            chip.setOnClickListener(ClickListener(chip, this, it, 3))
            chip.setOnCloseIconClickListener(
                ClickActionListener(3, this, chip)
            )
            binding.actionChipGroup.addView(chip)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        /* left out: the openers that set a ReportDismissCallback (another version's responses and job details screens) are not in this version
        dismissListener?.let { listener ->
            val sent = feedbackSent
            // The listener must be a ReportDismissCallback; kinds 0 and 1 must target a
            // ResponsesFragment and every other kind a JobDetailsFragment, or the cast throws.
            val callback = listener as ReportDismissCallback
            when (callback.kind) {
                0, 1 -> if (sent) {
                    (callback.target as ResponsesFragment).let {
                        it.refreshResponses()
                        it.refreshCount()
                    }
                }

                else -> if (sent) {
                    (callback.target as JobDetailsFragment).let {
                        it.binding.reportLayout.hideView()
                        it.jobsViewModel.updateJobId(it.detailsViewModel.currentJob?.id)
                        // Load updated job if has
                        it.showJob(it.detailsViewModel.currentJob)
                    }
                }
            }
        }
        */
        if (feedbackSent) {
            // Posted on the activity's fragment manager, so any listener registered there for
            // `job_reported_callback` receives the `job_id`.
            requireActivity().supportFragmentManager.setFragmentResult(
                "job_reported_callback",
                EventParams.paramsOf("job_id" to this.jobId)
            )
        }
        // This event is logged on every dismissal, even with nothing chosen. In that case it sends
        // option -1 and an empty `other_reason`.
        logEvent(
            AnalyticsEvent.REPORT_BS_DISMISS,
            EventParams.paramsOf(
                "option" to selectedOption,
                "other_reason" to otherReason,
                "askedForMoney" to askedForMoney,
                "source" to source,
                "job_id" to jobId
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Replaces the `ADJUST_RESIZE` set on the dialog window in `onViewCreated`, because
        // `onStart` runs later.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    /**
     * Runs at construction, before `onCreate`: the sheet can be swiped away, opens expanded, and
     * has a peek height of `DEFAULT_INDEX`.
     */
    init {
        setHideable(true)
        setExpanded()
        setPeekHeight(DEFAULT_INDEX)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
