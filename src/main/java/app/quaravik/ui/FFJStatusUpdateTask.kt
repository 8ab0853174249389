package app.quaravik.ui

import androidx.lifecycle.b1_2
import app.models.Sentiment
import com.lanletra.jobs.data.network.ApiState
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.ui.quaravik.FFJViewModel

/**
 * Sends sentiment for job through the repository and gives the response to liveData.
 */
suspend fun FFJStatusUpdateTask(
    job: FFJob,
    liveData: b1_2<ApiState<JobActionResponse>>,
    ffjViewModel: FFJViewModel,
    sentiment: Sentiment
) {
    // A missing or non-numeric id returns without a request, and liveData receives nothing.
    val id = job.job?.id?.toIntOrNull() ?: return
    liveData.i(
        ffjViewModel.jobRepository.executeOnIo(
            id,
            sentiment,
            job.callAllowed,
            job.source
        )
    )
}
