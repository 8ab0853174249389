package jobdetails

import android.text.Editable
import android.text.TextWatcher
import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet

/**
 * Watches a typed answer of the report sheet or the post-call sheet. In the report sheet kinds 0
 * and 1 are the amount the recruiter asked for (askedForMoney, null while it is no number) and the
 * other kinds the reason in the user's words (otherReason); in the post-call sheet kind 1 is the
 * amount (reasonText) and the other kinds the details (reasonDetail). Submit is enabled while the
 * typed text is not blank.
 */
class FeedbackTextWatcher(
    private val sheet: Any,
    private val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        when (sheet) {
            is ReportCallFeedbackSheet -> {
                when (kind) {
                    0, 1 -> sheet.askedForMoney = text.trim().toIntOrNull()
                    else -> sheet.otherReason = text
                }
                sheet._binding?.chipSubmit?.isEnabled = text.isNotBlank()
            }
            is PostCallFeedbackBottomSheet -> {
                when (kind) {
                    1 -> sheet.reasonText = text
                    else -> sheet.reasonDetail = text
                }
                sheet.setSubmitEnabled(text.isNotBlank())
            }
        }
    }
}
