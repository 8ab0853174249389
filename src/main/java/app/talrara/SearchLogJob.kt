/*
 * Logs a search-text analytics event after a 500 ms pause, so a job cancelled within that pause
 * logs nothing; a non-positive recoId is sent as the string "null", and an empty keyword is never
 * logged.
 */
package app.talrara

import android.os.Bundle
import app.models.AnalyticsEvent
import app.util.logFragmentEvent
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlinx.coroutines.delay

suspend fun SearchLogJob(recoId: Int, keyword: String, fragment: TalraRaFragment) {
    delay(500)
    val bundle = Bundle()
    if (recoId > 0) {
        bundle.putString("search_reco", recoId.toString())
    } else
        bundle.putString("search_reco", "null")
    bundle.putString("keyword", keyword)
    bundle.putString("source", "srp")
    if (keyword.isNotEmpty())
        logFragmentEvent(fragment, AnalyticsEvent.SEARCH_TEXT, bundle)
}
