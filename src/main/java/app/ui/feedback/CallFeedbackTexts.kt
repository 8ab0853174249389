package app.ui.feedback

/**
 * What the post-application page says after a call the user gave feedback on (feedback type 8):
 * whether the call went well, and the two lines of its header.
 */
data class CallFeedbackTexts(
    val isPositive: Boolean = false,
    val feedbackText: String? = null,
    val applyingText: String? = null,
)
