/*
 * Runs FetchPostApplicationCoroutine for id against the job repository and sends each emission to
 * SimilarJobsCollector for this view model.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.FetchPostApplicationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Coroutine helper -- similarJobsCoroutine. */
internal suspend fun SimilarJobsViewModel.similarJobsCoroutine(id: String) {
    // The fetch runs on IO, and collecting stays in the caller's context.
    flow(FetchPostApplicationCoroutine(getJobRepository(), id, 20, null))
        .flowOn(Dispatchers.IO).collect(SimilarJobsCollector(this))
}
