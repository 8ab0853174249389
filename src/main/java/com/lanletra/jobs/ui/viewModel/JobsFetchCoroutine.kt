/*
 * Runs the job repository fetch for the given page and optional campaign on the IO dispatcher,
 * then hands the result to liveData on the caller's context.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.JobsFetchRepoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun JobsFetchCoroutine(
  liveData: MutableLiveData<Any?>,
  jobsViewModel: JobsViewModel,
  page: String,
  campaign: String?,
): Unit {

    val jobsRepo = jobsViewModel.jobRepository

    // IO dispatcher
    val result = withContext(Dispatchers.IO, JobsFetchRepoCoroutine(jobsRepo, page, campaign))
    liveData.i(result)
}
