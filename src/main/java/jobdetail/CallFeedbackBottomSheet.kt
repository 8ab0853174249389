/*
 * Builds a feedback sheet in code whose chips come from the server. onCreateView makes the chip
 * group and the text box. onViewCreated loads the options into chips, and each chip is tagged with
 * its option id. Each button then sends the ids of the checked chips and the typed text either as
 * call feedback or as a report, through the activity-scoped JobsViewModel. The callbacks and
 * reportOnly are plain fields rather than arguments, so a sheet the system recreates has its
 * defaults again.
 */
package jobdetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.errors.ErrorDialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import extensions.showMessageToast
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Asks how the call to the HR went: the options the server offers (one or more chips) and a text,
 * sent as the job's call feedback. When the job may be reported ("show_report"), a second button
 * reports it with the same choice and text, and then runs [onReport]. With [reportOnly] the sheet
 * only reports. Arguments: "job_id", "show_report", "from_screening".
 */
class CallFeedbackBottomSheet : BottomSheetDialogFragment() {

    var source: String? = null
    var specificSource: String? = null
    var previousPageBundle: Bundle? = null
    /**
     * Read only in onCreateView, so it must be set before the sheet is shown: it hides the submit
     * chip and always shows the report chip.
     */
    var reportOnly: Boolean = false
    var onReport: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    private val jobsViewModel: JobsViewModel by activityViewModels()
    private val feedbackViewModel: HRFeedbackViewModel by activityViewModels()

    private lateinit var options: ChipGroup
    private lateinit var text: EditText

    private val jobId: String? get() = arguments?.getString("job_id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels; at a density of 2.0 this is 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        options = ChipGroup(context).apply { id = R.id.call_feedback_options }
        text = EditText(context).apply {
            id = R.id.call_feedback_text
            setHint(R.string.call_feedback_hint)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(if (reportOnly) R.string.jd_report_title else R.string.call_feedback_title) })
            addView(options)
            addView(text)
            if (!reportOnly) {
                addView(Chip(context).apply {
                    id = R.id.call_feedback_submit
                    setText(R.string.call_feedback_submit)
                    setOnClickListener { submitFeedback() }
                })
            }
            // With no arguments the comparison to true fails, so the report chip appears only in
            // reportOnly mode.
            if (reportOnly || arguments?.getBoolean("show_report") == true) {
                addView(Chip(context).apply {
                    id = R.id.call_feedback_report
                    setText(R.string.jd_report_action)
                    setOnClickListener { report() }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a NetworkSuccess fills the chips; any other result leaves the group empty, and then
        // chosenIds sends an empty array.
        val loaded = MutableLiveData<NetworkResult<List<HrFeedbackOptions>>>()
        lifecycleScope.launch { feedbackViewModel.loadHrFeedbackOptions(loaded) }
        loaded.observe(viewLifecycleOwner) { result ->
            if (result is NetworkSuccess) showOptions(result.data)
        }
    }

    private fun showOptions(list: List<HrFeedbackOptions>) {
        // Clears earlier chips so that a repeated success does not list each option twice.
        options.removeAllViews()
        for (option in list) {
            options.addView(Chip(requireContext()).apply {
                text = option.title
                // The tag carries the option's id, which chosenIds reads back.
                tag = option.id
                isCheckable = true
            })
        }
    }

    /** The ids of the chosen options, as the server takes them. */
    private fun chosenIds(): JSONArray {
        val ids = JSONArray()
        for (i in 0 until options.childCount) {
            // The cast holds because showOptions adds nothing but Chips to this group.
            val chip = options.getChildAt(i) as Chip
            // For options 3, 5 and 8 with chips 3 and 8 checked, this gives [3,8].
            if (chip.isChecked) ids.put(chip.tag)
        }
        return ids
    }

    private fun submitFeedback() {
        // Without a "job_id" argument the submit tap sends nothing.
        val jobId = jobId ?: return
        // Every result that is not a NetworkError is taken as sent, so it shows the toast and
        // closes the sheet.
        jobsViewModel.sendCallFeedback(jobId, text.text.toString(), chosenIds()).observe(viewLifecycleOwner) { result ->
            if (result is NetworkError) {
                ErrorDialogUtils.showError(result, requireContext())
            } else {
                showMessageToast(requireContext(), getString(R.string.call_feedback_sent))
                dismiss()
            }
        }
    }

    private fun report() {
        jobsViewModel.reportJob(jobId, text.text.toString(), chosenIds()).observe(viewLifecycleOwner) { result ->
            if (result is NetworkError) {
                ErrorDialogUtils.showError(result, requireContext())
            } else {
                showMessageToast(requireContext(), getString(R.string.report_sent))
                dismiss()
                // onReport runs only after a report that did not fail, and after dismiss() has
                // been asked for.
                onReport()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal: after a submit, after a report, or when the user closes the
        // sheet.
        onDismiss()
    }
}
