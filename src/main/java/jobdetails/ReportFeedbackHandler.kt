/*
 * Runs the report feedback sheet through a single function object whose mode picks the job: mode 0
 * loads the feedback options from a network result, modes 1 and 3 handle clicks, mode 2 shows a
 * message as a toast, and any other mode resets the form after a chip is tapped. The submit click
 * logs an analytics event, launches the submit block on a background dispatcher, and connects the
 * two resulting LiveData values back to the sheet: the first goes to FeedbackResultObserver and
 * the second to a new handler in mode 2.
 */
package jobdetails

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import app.util.DispatcherHolder as AppDispatchers
import androidx.lifecycle.Observer
import app.feedback.toFeedbackOptions
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import util.ViewModelScopes.scopeOf
import app.util2.hideView as hide
import app.util2.showToast
import app.util2.getErrorMessage as toErrorMessage
import com.google.android.material.chip.Chip
import com.lanletra.jobs.data.entities.HRFeedbackSelected
import com.lanletra.jobs.data.network.NetworkError as ApiErrorState
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.viewModel.SubmitFeedbackBlock
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class ReportFeedbackHandler(
    val dialog: ReportCallFeedbackSheet,
    val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // On an error the progress bar is hidden and the error message is shown as a
                // toast. On success the list becomes options, the progress bar is hidden, and the
                // chips are redrawn. Any other state does nothing.
                when (val result = p1 as NetworkResult<*>?) {
                    is ApiErrorState -> {
                        (dialog._binding!!.progressBar as ProgressBar).hide()
                        dialog.context?.showToast(result.error.toErrorMessage())
                    }
                    is NetworkSuccess<*> -> {
                        // A null list becomes an empty option list instead of failing.
                        dialog.options = (result.data as List<*>? ?: emptyList<Any?>()).toFeedbackOptions()
                        (dialog._binding!!.progressBar as ProgressBar).hide()
                        dialog.renderOptionChips()
                    }
                    else -> {}
                }
            }
            1 -> onClick(p1 as View)
            2 -> {
                val s = p1 as String?
                dialog.context?.showToast(s)
            }
            3 -> onClick(p1 as View)
            else -> {
                p1 as Chip
                // Sets the selection back to -1, hides the amount and detail inputs, clears their
                // text, and disables submit before the chips are redrawn.
                dialog.selectedOption = -1
                (dialog._binding!!.lly2 as LinearLayout).hide()
                (dialog._binding!!.rupeeText as TextView).hide()
                (dialog._binding!!.rupeeEdit as JHTextInputEditText).hide()
                (dialog._binding!!.detailText as TextView).hide()
                (dialog._binding!!.detailTextEdit as AppCompatEditText).hide()
                (dialog._binding!!.rupeeEdit as JHTextInputEditText).text?.clear()
                (dialog._binding!!.detailTextEdit as AppCompatEditText).text?.clear()
                (dialog._binding!!.chipSubmit as Chip).isEnabled = false
                dialog.renderOptionChips()
            }
        }
    }

    fun onClick(view: View) {
        when (mode) {
            // Mode 1 is the close action; every other mode that reaches this point submits.
            1 -> dialog.dismiss()
            else -> {
                dialog.logEvent(
                    AnalyticsEvent.REPORT_SUBMIT_CLICKED,
                    EventParams.bundleOf(
                        "option" to dialog.selectedOption,
                        "other_reason" to dialog.otherReason,
                        "askedForMoney" to dialog.askedForMoney,
                        "source" to dialog.source,
                        "job_id" to dialog.jobId,
                    )
                )
                // Without a job id nothing is submitted or observed, although the event above has
                // already been logged. The id must parse as an Int, or toInt throws
                // NumberFormatException.
                dialog.jobId?.let { jobId ->
                    val feedbackSelected = HRFeedbackSelected(
                        dialog.selectedOption,
                        jobId.toInt(),
                        moneyAsked = dialog.askedForMoney,
                        otherReason = dialog.otherReason,
                        nudgeType = "COMPLETED",
                        source = dialog.source
                    )
                    val viewModel = dialog.viewModel
                    // first carries the submit result, second the message to show
                    val liveDataPair = Pair(MutableLiveData<Any?>(), MutableLiveData<Any?>())
                    // The launch starts before the observers are attached. LiveData gives an
                    // observer the latest value once it becomes active, so a fast result is still
                    // delivered.
                    scopeOf(viewModel).launch(AppDispatchers.background,
                        block = SubmitFeedbackBlock(viewModel, feedbackSelected, liveDataPair, null)
                    )
                    // Both observers are tied to the sheet's view lifecycle, so they stop
                    // receiving values once that view is destroyed.
                    liveDataPair.first.observe(dialog.viewLifecycleOwner, FeedbackResultObserver(dialog, jobId))
                    liveDataPair.second.observe(dialog.viewLifecycleOwner,
                        Observer<Any?>(ReportFeedbackHandler(dialog, 2))
                    )
                }
            }
        }
    }
}
