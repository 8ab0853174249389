package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.ResultData
import com.lanletra.jobs.data.repository.ShareFetchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Coroutine helper -- jobShareCoroutine. */
internal suspend fun JobsViewModel.jobShareCoroutine(
    jobId: String, page: String, utm_campaign: String,
    shareData: MutableLiveData<ResultData?>,
) {
    // flowOn moves only the upstream share fetch to IO. TalraRaAdapter still collects in the
    // caller's context, and this call suspends until the flow completes.
    flow(ShareFetchCoroutine(getJobRepository(), jobId, page, utm_campaign, null))
        .flowOn(Dispatchers.IO).collect(TalraRaAdapter(shareData))
}
