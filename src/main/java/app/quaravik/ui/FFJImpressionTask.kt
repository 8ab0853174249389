/*
 * Waits two seconds, then records an impression for the job only if its id parses as an integer,
 * the id is not yet in the view model's shownIds and the job has no removedState.
 */
package app.quaravik.ui

import app.models.Sentiment
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.ui.quaravik.FFJViewModel
import kotlinx.coroutines.delay

suspend fun FFJImpressionTask(
    it: FFJob,
    ffjViewModel: FFJViewModel,
    showSeen: () -> Unit,
) {
    delay(2000L)
    val id = it.job?.id?.toIntOrNull() ?: return
    if (!ffjViewModel.shownIds.contains(id) && it.removedState == null) {
        val response = ffjViewModel.jobRepository.executeOnIo(
            id,
            Sentiment. IMPRESSIONED,
            it.callAllowed,
            it.source
        )
        // A failed call leaves the id out of shownIds, so a later run can try the same job again.
        if (response is ApiSuccessState) {
            ffjViewModel.shownIds.add(id)
            showSeen.invoke()
        }
    }
}
