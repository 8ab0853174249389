/*
 * Streams data for a given job from the job repository on the IO dispatcher and passes each
 * emission to a ChipClickListener bound to the same view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.repository.FetchJobFlowCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class JobCollectCoroutine(
    private val job: Job?,
    private val model: JobsViewModel
) {
    suspend fun run() {
        with(
            this
        ) {
            (job ?: return@with).let {
                // This is reached only when job is non-null, because a null job makes run return
                // at once without touching the repository.
                flow(
                    FetchJobFlowCoroutine(
                        JobsViewModel.getJobRepository(this@JobCollectCoroutine.model),
                        it,
                        null
                    )
                ).flowOn(
                    Dispatchers.IO
                ).collect(
                    ChipClickListener(
                        this@JobCollectCoroutine.model
                    )
                )
            }
        }
    }
}
