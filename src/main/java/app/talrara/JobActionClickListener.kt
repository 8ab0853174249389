/*
 * Click handler for one job row of TalraRaAdapter, with actionType choosing the reaction. With 0
 * it plays the job's audio through pendingJobs. With 1 and 2 it reports a yes or no answer to the
 * "hr_called" feedback question. Answering no also hides the nudge and refreshes the row. Any
 * other value forwards the click to jobActionHandler. The row position is read at click time
 * through absoluteAdapterPosition.
 */
package app.talrara

import android.view.View
import app.ui.feedback.ActionLambda
import app.util2.hideView
import com.lanletra.jobs.data.entities.Job

class JobActionClickListener(
    private val adapter: TalraRaAdapter,
    private val holder: NudgeViewHolder,
    private val job: Job?,
    private val actionType: Int
) : (View) -> Unit {

    /**
     * Takes the same arguments with job and holder swapped, so callers can pass the job before the
     * holder.
     */
    constructor(adapter: TalraRaAdapter, job: Job?, holder: NudgeViewHolder, actionType: Int) :
        this(adapter, holder, job, actionType)

    override fun invoke(view: View) {
        when (actionType) {
            0 -> {
                // job!! throws if job is null, so this action needs a non-null job.
                adapter.pendingJobs?.onJobAction(
                    job!!.fullAudio, job.shortAudio,
                    holder.absoluteAdapterPosition, job, ActionLambda.ACTION_8
                )
            }
            1 -> {
                adapter.paginator?.trackFeedback(
                    "INITIAL_FEEDBACK", true,
                    "hr_called", holder.absoluteAdapterPosition, job?.id
                )
            }
            2 -> {
                adapter.paginator?.trackFeedback(
                    "INITIAL_FEEDBACK", false,
                    "hr_called", holder.absoluteAdapterPosition, job?.id
                )

                hideView(holder.binding.callFeedbackNudgeLayout)

                // Marks the nudge completed on the job itself, then asks the adapter to rebind
                // this row.
                job?.callFeedNudgeType = "COMPLETED"
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            }
            else -> {
                val callback = adapter.jobActionHandler
                // With no handler set, the click does nothing and the row is not refreshed.
                if (callback != null) {
                    callback.onJobClick(
                        job, holder.absoluteAdapterPosition
                    )
                    adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                }
            }
        }
    }

}
