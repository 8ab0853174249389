/*
 * Runs the LCS impression call for campaignId and isScreening on the IO dispatcher and publishes
 * the result through live.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.SaveLcsImpressionSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun LcsCampaignFetchCoroutine(
  live: MutableLiveData<Any?>,
  lcsViewModel: LCSViewModel,
  campaignId: Int?,
  isScreening: Boolean,
): Unit {

    val lcsRepo = lcsViewModel.lcsRepository

    // IO dispatcher
    val result = withContext(Dispatchers.IO, SaveLcsImpressionSuspend(campaignId, lcsRepo, isScreening))
    // LiveData.setValue throws off the main thread, so callers must resume here on it.
    live.value = result
}
