package app.talrara

import android.view.View

/** A tap on a job row's final call-feedback nudge: hands the job's id to the adapter's onFeedbackSubmit. */
class FeedbackNudgeClickAction(
    private val adapter: TalraRaAdapter,
    private val holder: NudgeViewHolder,
    private val jobId: String,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.onFeedbackSubmit?.invoke(jobId)
    }
}
