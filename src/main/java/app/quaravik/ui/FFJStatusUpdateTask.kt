/*
 * Sends the given sentiment for one job through the repository and puts the result on the
 * LiveData, whether it succeeded or not. A job with a missing or non-integer id posts nothing.
 */
package app.quaravik.ui

import androidx.lifecycle.MutableLiveData
import app.models.Sentiment
import com.lanletra.jobs.data.network.ApiState
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.ui.quaravik.FFJViewModel

suspend fun FFJStatusUpdateTask(
    job: FFJob,
    liveData: MutableLiveData<ApiState<JobActionResponse>>,
    ffjViewModel: FFJViewModel,
    sentiment: Sentiment
) {
    val id = job.job?.id?.toIntOrNull() ?: return
    liveData.setValue(
        ffjViewModel.jobRepository.executeOnIo(
            id,
            sentiment,
            job.callAllowed,
            job.source
        )
    )
}
