package app.common

import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import jobdetails.FeedbackSession

/** The call-feedback dialog's analytics. */
object ContextUtils {

    /**
     * Logs the user's answer about a call to a recruiter: whether the call went through
     * ([callSuccessful]), whether the server took the feedback as interest ([interested]) and
     * where the dialog was opened ([source]).
     */
    @JvmStatic
    fun sendFeedback(session: FeedbackSession, interested: Boolean?, callSuccessful: Boolean, source: String?) {
        session.context.logEvent(
            AnalyticsEvent.FEEDBACK_NUDGE_CLICKED,
            EventParams.bundleOf(
                "job_id" to session.jobId,
                "interested" to interested,
                "call_successful" to callSuccessful,
                "source" to source,
            )
        )
    }
}
