/*
 * Loads job job_id through the job repository and passes each emission to JobDetailCollector for
 * this view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.FetchByIdCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Coroutine helper -- jobDetailCoroutine. */
internal suspend fun JobsViewModel.jobDetailCoroutine(job_id: String) {
    // flowOn moves only the fetch to IO, and collecting suspends in the caller's context until the
    // flow ends.
    flow(FetchByIdCollector(getJobRepository(), job_id, null))
        .flowOn(Dispatchers.IO).collect(JobDetailCollector(this))
}
