package app.ui.feedback

import com.lanletra.jobs.ui.applies.ResponsesFragment

/** Kind 1: the tips document opened in a custom tab; the tab logs it as shown (handler kind 13). */
class ResponsesFragmentAction(val fragment: ResponsesFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        val pdfType = if (fragment.isCallingTips == true) "calling_hr_tips" else "interview_tips"
        ResponsesFragmentHandler(fragment, 13).handleTab(pdfType)
    }
}
