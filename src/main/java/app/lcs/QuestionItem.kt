package app.lcs

import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import com.lanletra.jobs.ui.lcs.LCSSuccess

/**
 * Runs once the LCS success page has opened the campaign's redirect link: logs the redirected
 * page. Kind 0 is a deep-linked campaign's link, kind 1 the regular campaign's.
 */
class QuestionItem(private val fragment: LCSSuccess, private val kind: Int) : Runnable {

    override fun run() {
        logEvent(
            fragment.context,
            AnalyticsEvent.LCS_REDIRECTED_PAGE_SHOWN,
            EventParams.of(
                "source" to if (kind == 0) "deeplink" else fragment.source,
                "client_id" to fragment.clientId,
            ),
        )
    }
}
