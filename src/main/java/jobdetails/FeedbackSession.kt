package jobdetails

import android.content.Context

/** One call-feedback dialog's analytics: where its events are logged from, and for which job. */
class FeedbackSession(
    val context: Context,
    val jobId: String?,
)
