package app.ui.lambdas

/** Hears that the user's feedback on a response was sent, with its type. */
fun interface FeedbackCallbacks {
    fun onFeedbackSubmitted(feedbackType: String)

    companion object {
        /** For a feedback whose row needs nothing more once it is sent. */
        @JvmField
        val DEFAULT = FeedbackCallbacks { }
    }
}
