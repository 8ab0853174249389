/*
 * Fetches one job by id through the job repository as a flow on the IO dispatcher and passes each
 * emitted value to HeaderViewHolder.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.FetchJobByIdCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class JobByIdCoroutine(
    private val model: JobsViewModel,
    private val jobId: String
) {
    suspend fun run() {
        with(
            this
        ) {
            // collect suspends run until the flow completes, and only the upstream fetch switches
            // to IO.
            flow(
                FetchJobByIdCoroutine(
                    JobsViewModel.getJobRepository(
                        this@JobByIdCoroutine.model
                    ),
                    jobId,
                    null
                )
            ).flowOn(
                Dispatchers.IO
            ).collect(
                HeaderViewHolder
            )
        }
    }
}
