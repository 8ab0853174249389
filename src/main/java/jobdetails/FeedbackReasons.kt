package jobdetails

import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.HrFeedbackOptions

/**
 * The icon a feedback reason's chip shows, by the reason's id, as the report sheet picks it
 * (ReportCallFeedbackSheet.renderOptionChips); null for a reason without one.
 */
val HrFeedbackOptions.iconRes: Int?
    get() = when (id) {
        1, 2, 3, 6 -> R.drawable.ic_fake_recruiter_options
        5 -> R.drawable.ic_did_not_get_selected
        7 -> R.drawable.ic_other_options
        else -> null
    }
