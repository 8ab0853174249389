/*
 * Reports a tap on a response row's feedback controls to the adapter's feedbackTracker, passing
 * the source, a boolean, a topic of "application" or "hr_called", the row position at tap time and
 * the item; nothing is reported while the tracker is null.
 */
package app.ui.feedback

import android.view.View
import app.util2.hideView
import com.lanletra.jobs.data.entities.JobResponsesItem

class ResponseActionHandler(
    private val adapter: ResponsesAdapter,
    private val source: String,
    private val holder: HeaderViewHolder,
    private val item: JobResponsesItem?,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only kind 2 sends false, and it hides the call feedback nudge even when no tracker is
        // set; kinds 1, 3 and above, and negatives all send the same true "hr_called" report.
        when (kind) {
            0 -> adapter.feedbackTracker?.onFeedback(source,
                true,
                "application",
                holder.absoluteAdapterPosition,
                item)
            1 -> adapter.feedbackTracker?.onFeedback(source,
                true,
                "hr_called",
                holder.absoluteAdapterPosition,
                item)
            2 -> {
                adapter.feedbackTracker?.onFeedback(source,
                    false,
                    "hr_called",
                    holder.absoluteAdapterPosition,
                    item)
                holder.binding.callFeedbackNudge.hideView()
            }
            else -> adapter.feedbackTracker?.onFeedback(source,
                true,
                "hr_called",
                holder.absoluteAdapterPosition,
                item)
        }
    }
}
