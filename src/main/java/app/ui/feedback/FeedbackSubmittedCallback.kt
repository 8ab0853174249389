package app.ui.feedback

import app.ui.lambdas.FeedbackCallbacks
import com.lanletra.jobs.data.entities.JobResponsesItem

/**
 * The feedback asked from the call nudge of [holder]'s row was sent: the row of [item]'s job no
 * longer asks ([kind] 0, the nudge's feedback button).
 */
class FeedbackSubmittedCallback(
    private val holder: CallNudgeViewHolder,
    private val adapter: ResponsesAdapter,
    private val item: JobResponsesItem?,
    private val kind: Int,
) : FeedbackCallbacks {
    override fun onFeedbackSubmitted(feedbackType: String) {
        val jobId = item?.jobId ?: return
        adapter.updateFeedback(feedbackType, jobId, holder.absoluteAdapterPosition.takeIf { it >= 0 })
    }
}
