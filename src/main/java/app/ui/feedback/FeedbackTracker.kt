package app.ui.feedback

import com.lanletra.jobs.data.entities.JobResponsesItem

/** Takes the user's answer on a response: [positive] or not, on [type] ("hr_called", "application"). */
fun interface FeedbackTracker {
    fun onFeedback(source: String, positive: Boolean, type: String, position: Int, item: JobResponsesItem?)
}
