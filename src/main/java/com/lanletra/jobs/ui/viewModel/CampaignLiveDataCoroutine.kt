/*
 * Fetches the campaign for campaignId on the IO dispatcher and puts the result into live.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.CampaignFetchCoroutine
import com.lanletra.jobs.data.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- campaignLiveDataCoroutine. */
internal suspend fun LCSViewModel.campaignLiveDataCoroutine(live: MutableLiveData<ResultData?>, campaignId: Int?) {
    // setValue runs after withContext resumes in the caller's context, which must be the main
    // thread.
    live.setValue(withContext(Dispatchers.IO, CampaignFetchCoroutine(campaignId, getLcsRepository(), null)))
}
