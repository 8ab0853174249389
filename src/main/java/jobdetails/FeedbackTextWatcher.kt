package jobdetails

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches a typed answer of the report sheet. Kinds 0 and 1 are the amount the recruiter asked for
 * (askedForMoney, null while it is no number); the other kinds are the reason in the user's words
 * (otherReason). Submit is enabled while the typed text is not blank.
 */
class FeedbackTextWatcher(
    private val sheet: ReportCallFeedbackSheet,
    private val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        when (kind) {
            0, 1 -> sheet.askedForMoney = text.trim().toIntOrNull()
            else -> sheet.otherReason = text
        }
        sheet._binding?.chipSubmit?.isEnabled = text.isNotBlank()
    }
}
