/*
 * Waits two seconds, then passes an LCS_FORM_SHOWN event to fragment.logEvent, tagged source jd,
 * with the fragment's client id, LCS response and job id.
 */
package app.screening

import app.util.EventParams
import app.util.logEvent
import com.lanletra.jobs.ui.home.ScreeningFragment
import app.models.AnalyticsEvent
import kotlinx.coroutines.delay

class LcsFormShownTask(
    private val fragment: ScreeningFragment
) {
    suspend fun execute() {
        // If the calling coroutine is cancelled during this wait, no event is sent.
        delay(2000)
        fragment.logEvent(
            AnalyticsEvent.LCS_FORM_SHOWN,
            EventParams.of(
                "source" to "jd",
                "client_id" to fragment.clientId,
                "lcs_response" to fragment.lcsResponse,
                "job_id" to fragment.jobId
            )
        )
    }
}
