package utils

import jobdetails.FeedbackSession

/** The call-feedback dialog's analytics, as its result callback reaches them. */
object ContextUtils {

    /** The same as app.common.ContextUtils.sendFeedback: logs the answer about a call. */
    @JvmStatic
    fun submitCallFeedback(session: FeedbackSession, success: Boolean?, called: Boolean, source: String?) =
        app.common.ContextUtils.sendFeedback(session, success, called, source)
}
