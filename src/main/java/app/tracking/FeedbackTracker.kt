package app.tracking

/** Hears a job row's call-feedback answer: its nudge, the answer, its kind, the row and the job's id. */
fun interface FeedbackTracker {
    fun trackFeedback(source: String, positive: Boolean, type: String, position: Int, jobId: String?)
}
