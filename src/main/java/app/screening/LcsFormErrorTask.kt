/*
 * Waits two seconds, then passes an LCS_FORM_SHOWN_ERROR event to fragment.logEvent, tagged source
 * jd, with the fragment's client id, LCS response and job id, plus the message from the failed
 * result's throwable.
 */
package app.screening

import app.util.EventParams
import app.util.logEvent
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.ui.home.ScreeningFragment
import app.models.AnalyticsEvent
import app.util2.getErrorMessage
import kotlinx.coroutines.delay

class LcsFormErrorTask(
    private val fragment: ScreeningFragment,
    private val errorHolder: NetworkResult2<*>?
) {
    suspend fun execute() {
        delay(2000)
        // errorHolder must be an ApiErrorState: null or any other result makes the cast throw
        // after the wait, so no event is sent.
        fragment.logEvent(
            AnalyticsEvent.LCS_FORM_SHOWN_ERROR,
            EventParams.of(
                "source" to "jd",
                "client_id" to fragment.clientId,
                "lcs_response" to fragment.lcsResponse,
                "job_id" to fragment.jobId,
                "error" to (errorHolder as ApiErrorState).throwable.getErrorMessage()
            )
        )
    }
}
