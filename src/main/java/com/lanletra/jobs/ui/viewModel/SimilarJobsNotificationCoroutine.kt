/*
 * Fetches post-application results for id and size on the IO dispatcher, feeding each emitted
 * value to a SimilarJobsCollector built over vm.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.FetchPostApplicationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

public suspend fun SimilarJobsNotificationCoroutine(
  vm: SimilarJobsNotificationVM,
  id: String,
  size: Int,
) {
  flow(FetchPostApplicationCoroutine(vm.jobRepository, id, size))
    .flowOn(Dispatchers.IO).collect(SimilarJobsCollector(vm))
}
