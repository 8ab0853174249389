/*
 * Observes the result of submitting feedback from the report sheet. On any emitted value it posts
 * a "COMPLETED" feedback result with the job id through the activity's fragment manager, marks the
 * sheet as sent, and dismisses it.
 */
package jobdetails

import androidx.lifecycle.Observer
import app.util.EventParams

class FeedbackResultObserver(
    val dialog: ReportCallFeedbackSheet,
    val jobId: String
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        dialog.requireActivity()
            .supportFragmentManager.setFragmentResult(
                "response_feedback_nudge",
                EventParams.bundleOf(
                    "feedback_type" to "COMPLETED",
                    "job_id" to jobId
                )
            )
        dialog.feedbackSent = true
        dialog.dismiss()
    }
}
