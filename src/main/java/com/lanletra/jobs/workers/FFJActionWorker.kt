package com.lanletra.jobs.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.models.Sentiment
import app.quaravik.ui.JobActionResponse
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.repository.ChipClickListener
import com.lanletra.jobs.data.repository.JobRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the user's action on one FFJ card (FFJFragment.onJobAction's input: the job id and the
 * action, "POSITIVE" or "NEGATIVE") to the server (update-quaravik-job). A call that fails is
 * retried by WorkManager; a job id that is missing fails the work.
 */
class FFJActionWorker(
    appContext: Context,
    private val workerParameters: WorkerParameters,
    private val jobRepository: JobRepository
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        val input = workerParameters.inputData
        val jobId = input.getInt("com.lanletra.jobs.workers.FFJActionWorker.JOB_ID", -1)
        if (jobId < 0) return ListenableWorker.Result.failure()
        val sentiment = Sentiment.valueOf(input.getString("com.lanletra.jobs.workers.FFJActionWorker.ACTION") ?: "NEGATIVE")
        var answer: NetworkResult2<JobActionResponse>? = null
        ChipClickListener(jobRepository, jobId, sentiment, null, null)
            .run(FlowCollector { answer = it })
        val sent = answer
        return if (sent is ApiSuccessState && sent.data.success != false) {
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.retry()
        }
    }
}
