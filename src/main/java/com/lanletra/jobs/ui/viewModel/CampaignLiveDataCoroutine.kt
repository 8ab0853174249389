package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.b1_2
import com.lanletra.jobs.data.repository.CampaignFetchCoroutine
import com.lanletra.jobs.data.repository.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine helper -- campaignLiveDataCoroutine. */
internal suspend fun LCSViewModel.campaignLiveDataCoroutine(live: b1_2<ResultData?>, campaignId: Int?) {
    // The fetch runs on the IO dispatcher; its result is handed to live only after withContext
    // returns, back in the caller's context. A null campaignId is passed through unchanged.
    live.i(withContext(Dispatchers.IO, CampaignFetchCoroutine(campaignId, getLcsRepository(), null)))
}
