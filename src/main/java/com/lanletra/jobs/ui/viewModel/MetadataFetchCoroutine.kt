/*
 * Runs the metadata repository keyword fetch, controlled by fetchData, on the IO dispatcher and
 * then passes the result to liveData on the caller's context.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.FetchKeywordsContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun MetadataFetchCoroutine(
  liveData: MutableLiveData<Any?>,
  metadataViewModel: MetadataViewModel,
  fetchData: Boolean,
): Unit {

    val metadataRepo = metadataViewModel.metadataRepository

    // IO dispatcher
    val result = withContext(Dispatchers.IO, FetchKeywordsContinuation(metadataRepo, fetchData))
    liveData.i(result)
}
