package app.feedback

import com.lanletra.jobs.data.entities.HrFeedbackOptions

/** The feedback options among a loaded list (the report sheet's options as the server sends them). */
fun List<*>.toFeedbackOptions(): List<HrFeedbackOptions> = filterIsInstance<HrFeedbackOptions>()
