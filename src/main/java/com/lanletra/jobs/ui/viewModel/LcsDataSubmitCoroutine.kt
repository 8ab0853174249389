/*
 * Submits dataArray for campaignId through the view model's LCS repository on the IO dispatcher,
 * then sets the result on live.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.LcsDataSubmitRepoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

public suspend fun LcsDataSubmitCoroutine(
  live: MutableLiveData<Any?>,
  lcsViewModel: LCSViewModel,
  dataArray: JSONArray,
  campaignId: Int?,
): Unit {

    val lcsRepo = lcsViewModel.lcsRepository

    // IO dispatcher
    val result = withContext(Dispatchers.IO, LcsDataSubmitRepoCoroutine(campaignId, lcsRepo, dataArray))
    // setValue requires the main thread, so the caller must resume there.
    live.value = result
}
